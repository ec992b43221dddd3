/*
 * Bundles capture options into one Parcelable data class that callers can build, adjust and pass
 * between Android components.
 */
package com.zaldedor.phingers_component.data.configuration

import android.os.Parcelable

import com.zaldedor.core.utils.CommonParcelize

/**
 * Every property has a default, so no-argument construction works; all except showPreviousTip stay
 * mutable, and the crop values default to null.
 */
@CommonParcelize
data class PhingersConfigurationData (
    var reticleOrientation: CaptureOrientation = CaptureOrientation.LEFT,
    var fingerFilter: FingerFilter = FingerFilter.SLAP,
    var useFlash: Boolean = true,
    var returnProcessedImage: Boolean = true,
    var returnRawImage: Boolean = true,
    var useLiveness: Boolean = true,
    var returnFullFrameImage: Boolean = true,
    var extractionTimeout: Long = 50000,
    var showTutorial: Boolean = true,
    var showDiagnostic: Boolean = true,
    var threshold: Double = 0.8,
    var showSpinner: Boolean = false,
    var cropWidth: Double? = null,
    var cropHeight: Double? = null,
    var cropFactor: Double? = null,
    var vibrationEnabled: Boolean = true,
    val showPreviousTip: Boolean = true
) : Parcelable
