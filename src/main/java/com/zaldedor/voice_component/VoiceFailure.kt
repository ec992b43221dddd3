/*
 * Failure variant of VoiceResult2 carrying one VoiceError; only that error is parcelled, and
 * VoiceErrorCreator reads it back.
 */
package com.zaldedor.voice_component

import android.os.Parcel
import android.os.Parcelable

import com.zaldedor.voice_component.data.result.VoiceError

data class VoiceFailure(val error: VoiceError) : VoiceResult2() {
    /**
     * Prints as Error(...) rather than the data-class default name.
     */
    override fun toString(): String = "Error(error=$error)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(error, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceFailure> = VoiceErrorCreator()
    }
}
