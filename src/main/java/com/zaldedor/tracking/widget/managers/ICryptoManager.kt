package com.zaldedor.tracking.widget.managers

/**
 * Encrypts and decrypts with a key and an IV.
 */
interface ICryptoManager {
    fun encrypt(plainText: ByteArray, xorKey: ByteArray, ivBytes: ByteArray): ByteArray

    fun decrypt(cipherText: ByteArray, xorKey: ByteArray, ivBytes: ByteArray): ByteArray
}
