/*
 * Encodes a Bitmap into a byte array through an in-memory stream, defaulting to PNG at quality
 * 100.
 */
package com.zaldedor.core.utils

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

fun Bitmap.imageToBytes(
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(compressFormat, quality, stream)
    return stream.toByteArray()
}
