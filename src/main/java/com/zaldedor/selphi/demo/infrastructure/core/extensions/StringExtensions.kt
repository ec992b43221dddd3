package com.zaldedor.selphi.demo.infrastructure.core.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File

/**
 * Converts a Base64 encoded string into a Bitmap.
 *
 * @return The Bitmap representation of the Base64 encoded string.
 */
fun String.toBitmap(): Bitmap {
    // DEFAULT decoding accepts input with or without line breaks.
    val imageAsBytes = Base64.decode(this, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
}

/**
 * Converts the image file represented by the current String path to a Base64-encoded string.
 *
 * @return [String] The image file as a Base64-encoded string.
 */
fun String.imagePathToBase64(): String =
    Base64.encodeToString(File(this).readBytes(), Base64.NO_WRAP)
