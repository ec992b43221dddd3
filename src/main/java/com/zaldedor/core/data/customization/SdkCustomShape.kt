package com.zaldedor.core.data.customization

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize
import kotlinx.serialization.Serializable

/**
 * Customization API border radius style.
 */
@CommonParcelize
@Serializable
data class SdkCustomShape(
    val roundedCornerShape: Int
) : Parcelable
