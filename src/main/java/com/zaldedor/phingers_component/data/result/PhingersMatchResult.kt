package com.zaldedor.phingers_component.data.result

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize

// Parcelable implementation is generated from @CommonParcelize
@CommonParcelize
data class PhingersMatchResult(
    var success: Boolean? = null,
    var score: Float? = null
) : Parcelable
