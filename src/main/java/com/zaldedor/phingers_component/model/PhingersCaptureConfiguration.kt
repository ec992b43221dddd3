/*
 * Bundles the settings for one capture session, passed as a single immutable value.
 */
package com.zaldedor.phingers_component.model

data class PhingersCaptureConfiguration(
    val licenseKey: String? = null,
    val reticleOrientation: InternalCaptureOrientation = InternalCaptureOrientation.LEFT,
    val returnFingerprintTemplate: FingerprintTemplateType = FingerprintTemplateType.INNOVATRICS,
    val captureFingersText: String = "",
    val captureThumbText: String = "",
    val thumbNotInFocusText: String = "",
    val fingersNotInFocusText: String = "",

    val returnFullFrameImage: Boolean?,
    val returnRawImage: Boolean?,
    val returnProcessedImage: Boolean?,
    val cropWidth: Double?,
    val cropHeight: Double?,
    val cropFactor: Double?,
    val useLiveness: Boolean?,
    val showSpinner: Boolean?,
    val useFlash: Boolean?,
    val threshold: Double?
)
