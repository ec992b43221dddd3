package com.zaldedor.core.data

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize
import kotlinx.parcelize.RawValue

/**
 * Result of a controller: Success with its data, or Error with its error. Parcelable, so
 * activities can send it back in a Bundle.
 */
@CommonParcelize
sealed class SdkResult<out D, out E> : Parcelable {

    @CommonParcelize
    data class Success<out D>(val data: @RawValue D) : SdkResult<D, Nothing>()

    @CommonParcelize
    data class Error<out E>(val error: @RawValue E) : SdkResult<Nothing, E>()
}
