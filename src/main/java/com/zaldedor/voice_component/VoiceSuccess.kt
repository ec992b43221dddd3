package com.zaldedor.voice_component

import android.os.Parcel
import android.os.Parcelable

/**
 * Success variant of VoiceResult2 holding recorded audio clips as byte arrays, parcelled as a
 * count followed by each array.
 */
data class VoiceSuccess(val audios: ArrayList<ByteArray>) : VoiceResult2() {
    override fun toString(): String = "Success(audios=$audios)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first because VoiceSuccessCreator reads it to know how many arrays
        // follow.
        dest.writeInt(audios.size)
        for (bytes in audios) {
            dest.writeByteArray(bytes)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceSuccess> = VoiceSuccessCreator()
    }
}
