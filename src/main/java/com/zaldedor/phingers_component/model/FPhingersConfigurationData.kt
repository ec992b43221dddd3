/*
 * Holds a set of settings as one immutable value that kotlinx.serialization can encode and decode,
 * with a default for every property.
 */
package com.zaldedor.phingers_component.model

import com.zaldedor.phingers_component.data.configuration.FingerFilter
import kotlinx.serialization.Serializable

/**
 * Because every property has a default, decoded input may leave out any field, and the three crop
 * values stay null unless they are supplied.
 */
@Serializable
internal data class FPhingersConfigurationData(
    val reticleOrientation: String = "LEFT",
    val fingerFilter: FingerFilter = FingerFilter.SLAP,
    val useFlash: Boolean = true,
    val returnProcessedImage: Boolean = true,
    val returnRawImage: Boolean = true,
    val useLiveness: Boolean = true,
    val returnFullFrameImage: Boolean = true,
    val extractionTimeout: Long = 50000L,
    val showTutorial: Boolean = true,
    val showDiagnostic: Boolean = true,
    val threshold: Double = 0.8,
    val showSpinner: Boolean = false,
    val cropWidth: Double? = null,
    val cropHeight: Double? = null,
    val cropFactor: Double? = null,
    val vibrationEnabled: Boolean = true,
    val showPreviousTip: Boolean = true
)
