package com.zaldedor.selphi.demo.infrastructure.core.extensions

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

private const val PNG_QUALITY = 100

/**
 * Converts a Bitmap into a Base64 encoded string.
 *
 * @return The Base64 encoded string representation of the Bitmap.
 */
fun Bitmap.toBase64(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value has no effect on the output.
    compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, byteArrayOutputStream)

    // NO_WRAP produces a single line with no line breaks.
    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
}
