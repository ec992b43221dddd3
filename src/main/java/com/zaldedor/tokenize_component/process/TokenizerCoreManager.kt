/*
 * Wraps the tokenizer library. OCR maps, keyed strings and keyed byte arrays are packed into
 * TokenizerData payloads, while raw image bytes are passed on directly. Each payload is then
 * encrypted to Base64. Every method catches any exception, logs it with a tagged message and
 * returns null instead of throwing.
 */
package com.zaldedor.tokenize_component.process

import com.zaldedor.tokenizer.Tokenizer
import com.zaldedor.tokenizer.TokenizerData

import io.github.aakira.napier.Napier

internal class TokenizerCoreManager {

    fun tokenizeOcrResults(documentData: HashMap<String, String>): String? {
        val data = TokenizerData()
        // Entries are added in HashMap iteration order, which is unspecified.
        for ((k, value) in documentData) {
            data.addDocumentData(k, value)
        }

        return try {
            Tokenizer.EncryptBase64(data.write())
        } catch (e: Exception) {
            Napier.e("TOKENIZE: OCR ERROR: ${e.message}")
            null
        }
    }

    fun tokenizeStringMapData(data: String, key: String): String? {
        val tokenizerData = TokenizerData()
        tokenizerData.addExtraData(key, data)

        return try {
            Tokenizer.EncryptBase64(tokenizerData.write())
        } catch (e: Exception) {
            Napier.e("TOKENIZE: STRING ERROR: ${e.message}")
            null
        }
    }

    fun tokenizeImage(image: ByteArray): String? {
        return try {
            // Unlike tokenizeByteArray, these bytes go straight to encryption with no key or
            // TokenizerData wrapper.
            Tokenizer.EncryptBase64(image)
        } catch (e: Exception) {
            Napier.e("TOKENIZE: IMAGE ERROR: ${e.message}")
            null
        }
    }

    fun tokenizeByteArray(image: ByteArray, key: String): String? {
        val data = TokenizerData()
        data.addImageData(key, image)

        return try {
            Tokenizer.EncryptBase64(data.write())
        } catch (e: Exception) {
            Napier.e("TOKENIZE: BYTE ARRAY ERROR: ${e.message}")
            null
        }
    }
}
