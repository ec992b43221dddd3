package com.zaldedor.tracking.widget.managers

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class AndroidCryptoManager : ICryptoManager {


    /**
     * AES-GCM with a 128-bit tag. The key must be 16, 24 or 32 bytes. Output is the input length
     * plus 16 tag bytes. An IV must never repeat under one key.
     */
    override fun encrypt(plainText: ByteArray, xorKey: ByteArray, ivBytes: ByteArray): ByteArray {

        // Create secret key
        val secretKey = SecretKeySpec(xorKey, "AES")

        // Create GCM IV/Tag config
        val gcmParameterSpec = GCMParameterSpec(128, ivBytes)

        // Get cipher instance
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        // Initialize for encryption and set IV
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmParameterSpec)

        // Perform encryption
        val result = cipher.doFinal(plainText)

        return result ?: plainText
    }

    /**
     * Throws if the tag does not verify, so a wrong key, a wrong IV or altered data gives no
     * output.
     */
    override fun decrypt(cipherText: ByteArray, xorKey: ByteArray, ivBytes: ByteArray): ByteArray {
        // Create secret key
        val secretKey = SecretKeySpec(xorKey, "AES")

        // Create GCM IV/Tag config
        val gcmParameterSpec = GCMParameterSpec(128, ivBytes)

        // Get cipher instance
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        // Initialize for decryption and set IV
        cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec)

        // Perform the decryption (gets decrypted data)
        val result = cipher.doFinal(cipherText)

        return result ?: cipherText
    }

}
