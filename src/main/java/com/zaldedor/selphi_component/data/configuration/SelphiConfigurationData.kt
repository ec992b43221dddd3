/*
 * Holds a set of configuration values as an immutable object and flattens them into an Android
 * Parcel. writeToParcel emits every field in a fixed sequence, and CREATOR.createFromParcel reads
 * them back in that same sequence, so the two lists must always be edited together. Nullable
 * booleans, numbers and enum names go through companion helpers that prefix a presence flag (0 for
 * null, 1 for present), while plain nullable strings rely on Parcel's own null encoding. The
 * params map is written as a flag, then a count, then alternating key and value strings.
 */
package com.zaldedor.selphi_component.data.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * The non-null booleans and cameraPreferred carry defaults, and every other setting defaults to
 * null, which the parcel format keeps distinct from false or zero.
 */
data class SelphiConfigurationData(
    val vibrationEnabled: Boolean = false,
    val showPreviousTip: Boolean = true,
    val showTutorial: Boolean = true,
    val showDiagnostic: Boolean = true,
    val debug: Boolean? = null,
    val fullscreen: Boolean? = null,
    val cropPercent: Float? = null,
    val cropImageDebug: Boolean? = null,
    val livenessMode: SelphiFaceLivenessMode? = null,
    val locale: String? = null,
    val stabilizationMode: Boolean? = null,
    val templateRawOptimized: Boolean? = null,
    val qrMode: Boolean? = null,
    val resourcesPath: String? = null,
    val videoFilename: String? = null,
    val cameraId: Int? = null,
    val viewsContent: String? = null,
    val translationsContent: String? = null,
    val cameraFlashEnabled: Boolean? = null,
    val showResultAfterCapture: Boolean? = null,
    val logImages: Boolean? = null,
    val extractionDuration: SelphiExtractionDuration? = null,
    val cameraPreferred: SelphiCamera = SelphiCamera.FRONT,
    val moveSuccessfulAttempts: Int? = null,
    val moveFailedAttempts: Int? = null,
    val params: HashMap<String, String>? = null
) : Parcelable {
    /**
     * Inserting or moving a write without the matching read shifts every later value. For example,
     * with debug = null and fullscreen = true, the ints after the four leading booleans are 0,
     * then 1, 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The four non-nullable booleans go out as bare ints 1 or 0, with no presence flag.
        dest.writeInt(if (vibrationEnabled) 1 else 0)
        dest.writeInt(if (showPreviousTip) 1 else 0)
        dest.writeInt(if (showTutorial) 1 else 0)
        dest.writeInt(if (showDiagnostic) 1 else 0)
        writeBoolean(dest, debug)
        writeBoolean(dest, fullscreen)
        writeNullableFloat(dest, cropPercent)
        writeBoolean(dest, cropImageDebug)
        // Enums travel as their name string behind a presence flag, so renaming an enum constant
        // makes a parcel written under the old name fail in valueOf on read.
        writeString(dest, livenessMode?.name)
        // Parcel.writeString already encodes null, so locale and the other plain String fields get
        // no extra flag and are read back with readString directly.
        dest.writeString(locale)
        writeBoolean(dest, stabilizationMode)
        writeBoolean(dest, templateRawOptimized)
        writeBoolean(dest, qrMode)
        dest.writeString(resourcesPath)
        dest.writeString(videoFilename)
        writeNullableInt(dest, cameraId)
        dest.writeString(viewsContent)
        dest.writeString(translationsContent)
        writeBoolean(dest, cameraFlashEnabled)
        writeBoolean(dest, showResultAfterCapture)
        writeBoolean(dest, logImages)
        writeString(dest, extractionDuration?.name)
        // cameraPreferred is non-null, so its name is written with no flag and must always decode
        // through valueOf.
        dest.writeString(cameraPreferred.name)
        writeNullableInt(dest, moveSuccessfulAttempts)
        writeNullableInt(dest, moveFailedAttempts)

        // A null map writes only the flag 0, while an empty map writes 1 and then size 0, so the
        // reader can tell the two apart.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            // HashMap iteration order is unspecified, but each key is written immediately before
            // its value, so the pairs stay matched.
            params.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return OBJECT_DESCRIPTION
    }

    companion object {
        private const val OBJECT_DESCRIPTION = 0

        /**
         * A null Boolean takes one int (flag 0), and a present one takes two: flag 1 followed by 1
         * or 0.
         */
        private fun writeBoolean(out: Parcel, parcelable: Boolean?) {
            if (parcelable == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (parcelable) 1 else 0)
            }
        }

        /**
         * Called here only for enum names, so the reader can skip valueOf when the flag is 0.
         */
        private fun writeString(out: Parcel, string: String?) {
            if (string == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(string)
            }
        }

        private fun writeNullableFloat(out: Parcel, value: Float?) {
            if (value == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(value)
            }
        }

        /**
         * Takes the same flag-then-value layout as writeNullableFloat, with readNullableInt as its
         * counterpart.
         */
        private fun writeNullableInt(out: Parcel, value: Int?) {
            if (value == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(value)
            }
        }

        // Each nullable value is preceded by a presence flag (0 = null)
        private fun readBooleanOrNull(parcel: Parcel): Boolean? =
            if (parcel.readInt() == 0) null else parcel.readInt() != 0

        /**
         * Consumes the flag first and reads the float only when the flag is non-zero, mirroring
         * writeNullableFloat.
         */
        private fun readNullableFloat(parcel: Parcel): Float? =
            if (parcel.readInt() == 0) null else parcel.readFloat()

        private fun readNullableInt(parcel: Parcel): Int? =
            if (parcel.readInt() == 0) null else parcel.readInt()

        private fun readStringOrNull(parcel: Parcel): String? =
            if (parcel.readInt() == 0) null else parcel.readString()

        @JvmField
        val CREATOR: Parcelable.Creator<SelphiConfigurationData> =
            object : Parcelable.Creator<SelphiConfigurationData> {
                // Named arguments are evaluated in source order, so this argument list is the read
                // order and must match writeToParcel field for field.
                override fun createFromParcel(parcel: Parcel): SelphiConfigurationData {
                    return SelphiConfigurationData(
                        vibrationEnabled = parcel.readInt() != 0,
                        showPreviousTip = parcel.readInt() != 0,
                        showTutorial = parcel.readInt() != 0,
                        showDiagnostic = parcel.readInt() != 0,
                        debug = readBooleanOrNull(parcel),
                        fullscreen = readBooleanOrNull(parcel),
                        cropPercent = readNullableFloat(parcel),
                        cropImageDebug = readBooleanOrNull(parcel),
                        livenessMode = if (parcel.readInt() == 0) null else
                            SelphiFaceLivenessMode.valueOf(parcel.readString()!!),
                        locale = parcel.readString(),
                        stabilizationMode = readBooleanOrNull(parcel),
                        templateRawOptimized = readBooleanOrNull(parcel),
                        qrMode = readBooleanOrNull(parcel),
                        resourcesPath = parcel.readString(),
                        videoFilename = parcel.readString(),
                        cameraId = readNullableInt(parcel),
                        viewsContent = parcel.readString(),
                        translationsContent = parcel.readString(),
                        cameraFlashEnabled = readBooleanOrNull(parcel),
                        showResultAfterCapture = readBooleanOrNull(parcel),
                        logImages = readBooleanOrNull(parcel),
                        extractionDuration = if (parcel.readInt() == 0) null else
                            SelphiExtractionDuration.valueOf(parcel.readString()!!),
                        cameraPreferred = SelphiCamera.valueOf(parcel.readString()!!),
                        moveSuccessfulAttempts = readNullableInt(parcel),
                        moveFailedAttempts = readNullableInt(parcel),
                        params = if (parcel.readInt() != 0) {
                            // The size sets the HashMap's initial capacity, so a map written with
                            // 3 entries reads 3 here and then 6 strings.
                            val size = parcel.readInt()
                            val params = HashMap<String, String>(size)
                            repeat(size) {
                                // The !! turns a null string read here into a NullPointerException
                                // rather than a null entry.
                                val key = parcel.readString()!!
                                val value = parcel.readString()!!
                                params[key] = value
                            }
                            params

                        } else null
                    )
                }

                // Returns an all-null array of the requested length for the framework to fill.
                override fun newArray(size: Int): Array<SelphiConfigurationData?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
