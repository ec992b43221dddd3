package com.zaldedor.phingers_component.data.result

import android.os.Parcelable
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.utils.CommonParcelize

// Parcelable implementation is generated from @CommonParcelize
@CommonParcelize
data class FingerResult(
    var rawFingerprintImage: SdkImage? = null,
    var processedFingerprintImage: SdkImage? = null,
    var wsq: ByteArray? = null,
    var fingerprintTemplate: String? = null,
    var nfiqMetrics: NfiqMetrics? = null
) : Parcelable
