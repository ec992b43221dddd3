package com.zaldedor.selphi_component.data.result

import android.os.Parcelable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.utils.CommonParcelize

/**
 * Result of a capture. The images are merged in by SelphiViewManager and bestImageTokenized by
 * the controller.
 */
@CommonParcelize
data class SelphiResult(
    val template: ByteArray? = null,
    val templateRaw: ByteArray? = null,
    val qrData: String? = null,
    val livenessDiagnostic: LivenessDiagnostic? = null,
    val statistics: String? = null,
    val bestImage: SdkImage? = null,
    val bestImageCropped: SdkImage? = null,
    val logImages: List<SdkImage>? = null,
    var bestImageTokenized: String? = null
) : IResult, Parcelable
