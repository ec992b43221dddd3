/*
 * Rebuilds a VoiceFailure from a Parcel by reading back the single VoiceError that
 * VoiceFailure.writeToParcel wrote.
 */
package com.zaldedor.voice_component

import android.os.Parcel
import android.os.Parcelable

import com.zaldedor.voice_component.data.result.VoiceError

class VoiceErrorCreator : Parcelable.Creator<VoiceFailure> {
    override fun createFromParcel(parcel: Parcel): VoiceFailure {
        // The !! throws if the parcel holds null here.
        return VoiceFailure(parcel.readParcelable<VoiceError>(VoiceFailure::class.java.classLoader)!!)
    }

    override fun newArray(size: Int): Array<VoiceFailure?> {
        return arrayOfNulls(size)
    }
}
