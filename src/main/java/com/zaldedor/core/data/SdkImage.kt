package com.zaldedor.core.data

import android.graphics.Bitmap
import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize
import com.zaldedor.core.utils.imageToBytes

/**
 * Image produced by a component.
 */
@CommonParcelize
data class SdkImage(
    val bitmap: Bitmap
) : Parcelable {
    /**
     * The image as JPEG bytes, sent to tracking as "image/jpeg".
     */
    val trackingByteArray: ByteArray?
        get() = bitmap.imageToBytes(Bitmap.CompressFormat.JPEG)
}
