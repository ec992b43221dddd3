package com.zaldedor.selphi_component.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FSelphiConfigurationData(
    // Basic
    /// “true” Enable debug mode.
    @SerialName("debug") val debug: Boolean? = null,
    /// Selphi is showed on full screen.
    @SerialName("fullscreen") val fullscreen: Boolean? = null,

    // Scanner
    /// Percent of the image to crop relative to its height.
    @SerialName("cropPercent") val cropPercent: Float? = null,
    /// Stores the image obtained by capture
    @SerialName("cropImageDebug") val cropImageDebug: Boolean? = null,

    // Scanner liveness
    @SerialName("livenessMode") val livenessMode: String? = null,
    @SerialName("locale") val locale: String? = null,
    @SerialName("stabilizationMode") val stabilizationMode: Boolean? = null,
    @SerialName("templateRawOptimized") val templateRawOptimized: Boolean? = null,
    @SerialName("qrMode") val qrMode: Boolean? = null,

    // Scanner liveness resources
    @SerialName("resourcesPath") val resourcesPath: String? = null,
    /// Filename of the video generated in the liveness process.
    @SerialName("videoFilename") val videoFilename: String? = null,
    /// Camera id to use.
    @SerialName("cameraId") val cameraId: Int? = null,
    /// Show the first tutorial which shows the tips and animation of how to capture the selfie. ”true” show the tutorial. Default: true.
    @SerialName("showTutorial") val showTutorial: Boolean = true,
    @SerialName("showDiagnostic") val showDiagnostic: Boolean = true,
    @SerialName("viewsContent") val viewsContent: String? = null,
    @SerialName("translationsContent") val translationsContent: String? = null,
    /// “true” enables camera flash.
    @SerialName("cameraFlashEnabled") val cameraFlashEnabled: Boolean? = null,
    /// “true” some short information is showed in Selphi before ‘Extracting’ screen.
    @SerialName("showResultAfterCapture") val showResultAfterCapture: Boolean? = null,
    /// Show previous tip. Default: true.
    @SerialName("showPreviousTip") val showPreviousTip: Boolean = true,
    @SerialName("vibrationEnabled") val vibrationEnabled: Boolean = false,

    @SerialName("logImages") val logImages: Boolean? = null,
    @SerialName("extractionDuration") val extractionDuration: String? = null,
    @SerialName("cameraPreferred") val cameraPreferred: String = "FRONT",

    @SerialName("moveSuccessfulAttempts") val moveSuccessfulAttempts: Int? = null,
    @SerialName("moveFailedAttempts") val moveFailedAttempts: Int? = null,
    @SerialName("params") val params: HashMap<String, String>? = null
)
