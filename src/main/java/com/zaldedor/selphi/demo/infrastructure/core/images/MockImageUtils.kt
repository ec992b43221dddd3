package com.zaldedor.selphi.demo.infrastructure.core.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Utility class for handling mock images.
 *
 * @property ctx The [Context] to access assets and the file system.
 * @constructor Creates an instance of [MockImageUtils] with the given [Context].
 */
class MockImageUtils(private val ctx: Context) {

    /**
     * Retrieves the file path of the mock image.
     *
     * @param imageNameWithExtension The name of the image file including its extension.
     * @return The file path of the mock image.
     */
    fun getImagePath(imageNameWithExtension: String): String {
        val bitmap = getBitmapFromAsset(imageNameWithExtension)
        // Trims the last END_INDEX characters but keeps the dot. For example, "face.jpg" becomes
        // "face.", which is saved as "face.tmp".
        val imageName = imageNameWithExtension.substring(START_INDEX, imageNameWithExtension.length - END_INDEX)
        val fileImagePath = bitmap?.let { saveImage(it, "$imageName$TMP_EXT") }
        return fileImagePath!!.absolutePath
    }

    /**
     * Retrieves a bitmap from the assets folder.
     *
     * @param fileName The name of the file to retrieve from the assets folder.
     * @return The bitmap retrieved from the assets folder, or null if the file could not be read.
     */
    fun getBitmapFromAsset(fileName: String?): Bitmap? {
        val assetManager = ctx.assets
        return try {
            // Only IOException is caught here, so a null name still throws.
            val inputStream: InputStream = assetManager.open(fileName!!)
            inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            // The error is logged only when the exception carries a message.
            e.message?.let { Log.d("ERROR", it) }
            null
        }
    }

    /**
     * Saves an image to a file.
     *
     * @param image The bitmap of the image to be saved.
     * @param name The name of the file where the image will be saved.
     * @return The file where the image was saved.
     */
    fun saveImage(image: Bitmap, name: String): File {
        // The file goes to app-private storage, and an existing file with the same name is
        // overwritten.
        val photoFile = File(ctx.filesDir, name)
        val output = FileOutputStream(photoFile)
        // The image is always written as JPEG, whatever format the source asset had.
        image.compress(Bitmap.CompressFormat.JPEG, QUALITY, output)
        output.flush()
        output.close()

        return photoFile
    }

    companion object {
        /**
         * The number of characters cut from the end of the asset name, meaning a three-letter
         * extension.
         */
        const val END_INDEX = 3
        const val START_INDEX = 0
        const val QUALITY = 100
        const val TMP_EXT = "tmp"
    }
}
