package com.zaldedor.core.data.tracking

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize

/**
 * Tracking Result class. Define a full tracking result.
 */
@CommonParcelize
data class TrackingResult(
    val result: String
) : Parcelable
