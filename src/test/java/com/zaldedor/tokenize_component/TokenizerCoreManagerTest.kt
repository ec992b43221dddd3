package com.zaldedor.tokenize_component

import com.zaldedor.tokenize_component.process.TokenizerCoreManager
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Base64

class TokenizerCoreManagerTest {

    @Test
    fun stringDataIsTokenizedUnderItsKey() {
        val token = TokenizerCoreManager().tokenizeStringMapData("""{"operationId":"op-1"}""", "ExtraData")!!
        val frame = String(Base64.getDecoder().decode(token), Charsets.ISO_8859_1)
        assertTrue(frame.contains("ExtraData") && frame.contains("""{"operationId":"op-1"}"""))
    }
}
