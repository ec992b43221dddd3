/*
 * Turns an encrypted, Base64-encoded token into NonceData: the text is Base64-decoded, decrypted
 * through AndroidCryptoManager with the key and IV read as hex from IdvData, read as UTF-8, and
 * parsed as JSON into nonceData.
 */
package com.zaldedor.tracking.widget.managers

import com.zaldedor.tracking.widget.data.IdvData
import com.zaldedor.tracking.widget.managers.event.NonceData
import kotlin.io.encoding.Base64
import kotlinx.serialization.json.Json

internal class NonceManager(
    private val cryptoManager: AndroidCryptoManager,
    private val idv: IdvData
) {
    /**
     * Null until prepareNonceData succeeds; a failing decode, decrypt or parse throws before the
     * assignment and keeps the prior value.
     */
    var nonceData: NonceData? = null

    suspend fun prepareNonceData(encryptedData: String) {
        val noncePayload = detokenize(encryptedData)
        nonceData = Json.decodeFromString<NonceData>(noncePayload)
    }

    private suspend fun detokenize(encryptedData: String): String {
        val base64Encoded = Base64.Default.decode(encryptedData)
        // Key and IV are hex strings: two characters per byte
        val keyData = idv.key.chunked(2)
            .map { it.toInt(16).toByte() }
            .toByteArray()
        val ivxData = idv.iv.chunked(2)
            .map { it.toInt(16).toByte() }
            .toByteArray()

        val result = cryptoManager.decrypt(base64Encoded, keyData, ivxData)
        return result.decodeToString()
    }
}
