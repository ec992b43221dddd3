/*
 * Bundles an optional color scheme and shape, both null by default, so it can be parcelled or
 * serialized.
 */
package com.zaldedor.core.data.customization

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize
import kotlinx.serialization.Serializable

@CommonParcelize
@Serializable
data class SdkCustomization(
    val colors: SdkColorScheme? = null,
    val shape: SdkCustomShape? = null,
) : Parcelable
