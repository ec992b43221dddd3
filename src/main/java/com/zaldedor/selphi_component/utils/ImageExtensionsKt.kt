/*
 * Turns an SdkImage's bitmap into JPEG bytes and encodes byte arrays as unwrapped Base64 text,
 * logging and returning null if encoding throws.
 */
package com.zaldedor.selphi_component.utils

import android.graphics.Bitmap
import android.util.Base64

import com.zaldedor.core.data.SdkImage

import io.github.aakira.napier.Napier

import java.io.ByteArrayOutputStream

fun SdkImage.imageToTokenizeToBytes(quality: Int = 95): ByteArray {
    val outputStream = ByteArrayOutputStream()
    // Quality uses Android's 0 to 100 scale, and the default is 95.
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
    return outputStream.toByteArray()
}

fun ByteArray.toBase64(): String? {
    return try {
        Base64.encodeToString(this, Base64.NO_WRAP)
    } catch (e: Exception) {
        Napier.d("SELPHI: ERROR Base64 conversion: ${e.message}")
        null
    }
}
