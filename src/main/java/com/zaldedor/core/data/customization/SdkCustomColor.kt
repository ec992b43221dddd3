package com.zaldedor.core.data.customization

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize
import kotlinx.serialization.Serializable

/**
 * Customization API colors for light and dark mode.
 */
@CommonParcelize
@Serializable
data class SdkCustomColor(
    /**
     * Customization API color for light mode.
     */
    val light: String? = null,

    /**
     * Customization API color for dark mode.
     */
    val dark: String? = null

) : Parcelable
