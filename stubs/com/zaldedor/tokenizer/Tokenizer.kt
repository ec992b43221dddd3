// Stand-in for the vendor tokenizer library (com.zaldedor.tokenizer), which no registry serves: Tokenizer and
// TokenizerData with the members tokenize_component calls. No vendor key is to be had, so EncryptBase64 does not
// encrypt: it frames the bytes (magic, length, CRC32) and encodes the frame in Base64.
package com.zaldedor.tokenizer

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Base64
import java.util.zip.CRC32

object Tokenizer {
    private val MAGIC = byteArrayOf('T'.code.toByte(), 'K'.code.toByte(), 'N'.code.toByte(), '1'.code.toByte())

    @JvmStatic
    fun EncryptBase64(data: ByteArray): String {
        val crc = CRC32().apply { update(data) }
        val out = ByteArrayOutputStream()
        DataOutputStream(out).use {
            it.write(MAGIC)
            it.writeInt(data.size)
            it.writeInt(crc.value.toInt())
            it.write(data)
        }
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }
}

/** A key/value container written as: "TKD1", then per entry a section byte, the UTF-8 key and the value, each with its length. */
class TokenizerData {
    private class Entry(val section: Int, val key: String, val value: ByteArray)

    private val entries = mutableListOf<Entry>()

    fun addDocumentData(key: String, value: String) {
        entries += Entry(SECTION_DOCUMENT, key, value.toByteArray(Charsets.UTF_8))
    }

    fun addExtraData(key: String, value: String) {
        entries += Entry(SECTION_EXTRA, key, value.toByteArray(Charsets.UTF_8))
    }

    fun addImageData(key: String, value: ByteArray) {
        entries += Entry(SECTION_IMAGE, key, value.copyOf())
    }

    fun write(): ByteArray {
        val out = ByteArrayOutputStream()
        DataOutputStream(out).use { data ->
            data.writeBytes("TKD1")
            data.writeInt(entries.size)
            for (e in entries) {
                data.writeByte(e.section)
                data.writeUTF(e.key)
                data.writeInt(e.value.size)
                data.write(e.value)
            }
        }
        return out.toByteArray()
    }

    companion object {
        const val SECTION_DOCUMENT = 1
        const val SECTION_EXTRA = 2
        const val SECTION_IMAGE = 3
    }
}
