/*
 * Models an extraction outcome as either Success, with optional focus quality and liveness
 * confidence, or Error wrapping a PhingersError. Each subtype parcels itself by hand and has its
 * own CREATOR, so reading one back needs that subtype's creator.
 */
package com.zaldedor.phingers_component.model

import android.os.Parcel
import android.os.Parcelable
import com.zaldedor.phingers_component.data.result.PhingersError

sealed class PhingersExtractionResult(): Parcelable {

    data class Success(
        val focusQuality: Double?,
        val livenessConfidence: Double?
    ): PhingersExtractionResult() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each nullable double is preceded by a 0/1 presence flag, and createFromParcel must
            // read the flags in this same order.
            if (focusQuality == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(focusQuality)
            }
            if (livenessConfidence == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(livenessConfidence)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel) = Success(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )

            override fun newArray(size: Int) = arrayOfNulls<Success>(size)
        }
    }

    data class Error(val error: PhingersError): PhingersExtractionResult() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(error, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Error> {
            /**
             * The non-null assertion throws if the parcel held a null error.
             */
            override fun createFromParcel(parcel: Parcel) = Error(
                parcel.readParcelable<PhingersError>(Error::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Error>(size)
        }
    }
}
