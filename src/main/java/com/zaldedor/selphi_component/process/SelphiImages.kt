/*
 * Holds the latest capture's images in process-wide fields until SelphiViewManager's result
 * handler attaches them and calls clear.
 */
package com.zaldedor.selphi_component.process

import com.zaldedor.core.data.SdkImage

internal object SelphiImages {
    var bestImage: SdkImage? = null
    var bestImageCropped: SdkImage? = null
    var logImages: List<SdkImage>? = null

    fun clear() {
        bestImage = null
        bestImageCropped = null
        logImages = null
    }
}
