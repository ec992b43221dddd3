/*
 * Tokenizes data straight through a TokenizerCoreManager built with no arguments and checks each
 * token: every token is Base64 text whose decoded frame holds the key or type label given along
 * with the raw input, for string data, image bytes, tagged byte arrays and OCR maps.
 */
package com.zaldedor.tokenize_component

import com.zaldedor.tokenize_component.process.TokenizerCoreManager
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Base64

class TokenizerCoreManagerTest {

    @Test
    fun stringDataIsTokenizedUnderItsKey() {
        val token = TokenizerCoreManager().tokenizeStringMapData("""{"operationId":"op-1"}""", "ExtraData")!!
        // ISO-8859-1 maps each byte to one character, so the raw bytes inside the frame can be
        // searched as text.
        val frame = String(Base64.getDecoder().decode(token), Charsets.ISO_8859_1)
        assertTrue(frame.contains("ExtraData") && frame.contains("""{"operationId":"op-1"}"""))
    }

    @Test
    fun imagesBytesAndOcrResultsAreTokenized() {
        fun frame(token: String) = String(Base64.getDecoder().decode(token), Charsets.ISO_8859_1)
        val manager = TokenizerCoreManager()
        // The image frame must end with the image bytes themselves.
        assertTrue(frame(manager.tokenizeImage(byteArrayOf(0x4A, 0x50, 0x47))!!).endsWith("JPG"))
        val bytes = frame(manager.tokenizeByteArray(byteArrayOf(0x56, 0x4F, 0x49, 0x43, 0x45), "VOICE_TEMPLATE")!!)
        assertTrue(bytes.contains("VOICE_TEMPLATE") && bytes.contains("VOICE"))
        val ocr = frame(manager.tokenizeOcrResults(hashMapOf("documentNumber" to "12345678Z"))!!)
        assertTrue(ocr.contains("documentNumber") && ocr.contains("12345678Z"))
    }
}
