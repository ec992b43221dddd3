/*
 * Groups optional colors for ten roles such as primary, error and title text, and implements
 * Parcelable and is marked @Serializable so a scheme can travel through Android parcels or
 * serialized data.
 */
package com.zaldedor.core.data.customization

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a scheme can set only some roles, and decoding accepts input
 * that leaves the other fields out.
 */
@CommonParcelize
@Serializable
data class SdkColorScheme(

    val primaryColor: SdkCustomColor? = null,
    val secondaryColor: SdkCustomColor? = null,
    val backgroundColor: SdkCustomColor? = null,
    val errorColor: SdkCustomColor? = null,
    val successColor: SdkCustomColor? = null,
    val neutralColor: SdkCustomColor? = null,
    val accentColor: SdkCustomColor? = null,
    val titleTextColor: SdkCustomColor? = null,
    val bodyTextColor: SdkCustomColor? = null,
    val topIconsColor: SdkCustomColor? = null

) : Parcelable
