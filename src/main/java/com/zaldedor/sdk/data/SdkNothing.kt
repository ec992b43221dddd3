/*
 * Parcelable singleton with no fields, usable wherever an empty result is needed.
 */
package com.zaldedor.sdk.data

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
data object SdkNothing : Parcelable
