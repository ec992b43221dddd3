package com.zaldedor.phingers_component.data.result

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize

// Parcelable implementation is generated from @CommonParcelize
@CommonParcelize
data class NfiqMetrics(
    val nfiqScore: Int = 0,
    val mlpScore: Float = 0.0f
) : Parcelable
