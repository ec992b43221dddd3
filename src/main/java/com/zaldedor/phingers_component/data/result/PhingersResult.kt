/*
 * Bundles per-finger results with an optional full-frame image, focus quality and liveness
 * confidence.
 */
package com.zaldedor.phingers_component.data.result

import android.os.Parcelable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.utils.CommonParcelize

/**
 * All fields have defaults, so PhingersResult() gives an empty finger list and null scores and
 * image.
 */
@CommonParcelize
data class PhingersResult(
    var fingersResult: List<FingerResult> = emptyList(),
    var fullFrameImage: SdkImage? = null,
    var focusQuality: Double? = null,
    var livenessConfidence: Double? = null
) : IResult, Parcelable
