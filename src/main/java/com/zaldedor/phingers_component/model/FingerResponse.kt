/*
 * Holds the outputs of one fingerprint capture (two optional bitmaps, WSQ bytes, a template and
 * NFIQ metrics) and moves them across a Parcel by hand. writeToParcel and createFromParcel must
 * handle the fields in the same order, because the creator reads them back by position with no
 * field names.
 */
package com.zaldedor.phingers_component.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.talretor.onyx.FingerprintTemplate
import com.zaldedor.phingers_component.data.result.NfiqMetrics
import kotlinx.parcelize.parcelableCreator

data class FingerResponse(
    var rawFingerprintImage: Bitmap? = null,
    var processedFingerprintImage: Bitmap? = null,
    var wsq: ByteArray? = null,
    var fingerprintTemplate: FingerprintTemplate? = null,
    var nfiqMetrics: NfiqMetrics? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(rawFingerprintImage, flags)
        parcel.writeParcelable(processedFingerprintImage, flags)
        parcel.writeByteArray(wsq)
        parcel.writeSerializable(fingerprintTemplate)
        // NFIQ metrics get a 1/0 presence flag ahead of their own fields so the reader knows
        // whether to call the NfiqMetrics creator; any field added or reordered here needs the
        // same change in createFromParcel.
        if (nfiqMetrics != null) {
            parcel.writeInt(1)
            nfiqMetrics!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FingerResponse> {
        override fun createFromParcel(parcel: Parcel) = FingerResponse(
            parcel.readParcelable(FingerResponse::class.java.classLoader),
            parcel.readParcelable(FingerResponse::class.java.classLoader),
            parcel.createByteArray(),
            parcel.readSerializable() as FingerprintTemplate?,
            if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<NfiqMetrics>().createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<FingerResponse>(size)
    }
}
