/*
 * Recreates a VoiceSuccess by reading a count and then that many byte arrays, in the same order
 * VoiceSuccess.writeToParcel writes them.
 */
package com.zaldedor.voice_component

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class VoiceSuccessCreator : Parcelable.Creator<VoiceSuccess> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): VoiceSuccess {
        val audiosSize = parcel.readInt()
        // Sized from the count, so a count of 0 gives an empty list.
        val audios = ArrayList<ByteArray?>(audiosSize)
        repeat(audiosSize) {
            audios.add(parcel.createByteArray())
        }
        // createByteArray may return null, so the list is built as nullable and cast unchecked to
        // the non-null type.
        return VoiceSuccess(audios as ArrayList<ByteArray>)
    }

    override fun newArray(size: Int): Array<VoiceSuccess?> {
        return arrayOfNulls(size)
    }
}
