/*
 * Process-wide mutable holder for captured finger responses and the full-frame image, which
 * DataParser reads when building success results; clear() resets both.
 */
package com.zaldedor.phingers_component.process

import com.zaldedor.core.data.SdkImage
import com.zaldedor.phingers_component.model.FingerResponse

internal object PhingerImages {

    var fingersResult: List<FingerResponse> = listOf()
    var fullFrameImage: SdkImage? = null

    fun clear() {
        fingersResult = listOf()
        fullFrameImage = null
    }
}
