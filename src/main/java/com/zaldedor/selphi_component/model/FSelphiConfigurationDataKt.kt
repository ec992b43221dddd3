/*
 * Maps an FSelphiConfigurationData onto the SelphiConfigurationData used by the component, field
 * by field. Most values are copied as they are; only the text fields for liveness mode, extraction
 * duration and preferred camera are turned into enum constants by name.
 */
package com.zaldedor.selphi_component.model

import com.zaldedor.selphi_component.data.configuration.SelphiCamera
import com.zaldedor.selphi_component.data.configuration.SelphiConfigurationData
import com.zaldedor.selphi_component.data.configuration.SelphiExtractionDuration
import com.zaldedor.selphi_component.data.configuration.SelphiFaceLivenessMode

/**
 * Each enum text goes through takeIf/let, so null or empty gives null, and cameraPreferred then
 * falls back to FRONT (e.g. "" becomes FRONT). Any non-empty text that is not an exact constant
 * name makes valueOf throw IllegalArgumentException.
 */
fun FSelphiConfigurationData.toConfigurationData() = SelphiConfigurationData(
    vibrationEnabled = vibrationEnabled,
    showPreviousTip = showPreviousTip,
    showTutorial = showTutorial,
    showDiagnostic = showDiagnostic,
    debug = debug,
    fullscreen = fullscreen,
    cropPercent = cropPercent,
    cropImageDebug = cropImageDebug,
    livenessMode = livenessMode?.takeIf { it.isNotEmpty() }?.let { SelphiFaceLivenessMode.valueOf(it) },
    locale = locale,
    stabilizationMode = stabilizationMode,
    templateRawOptimized = templateRawOptimized,
    qrMode = qrMode,
    resourcesPath = resourcesPath,
    videoFilename = videoFilename,
    cameraId = cameraId,
    viewsContent = viewsContent,
    translationsContent = translationsContent,
    cameraFlashEnabled = cameraFlashEnabled,
    showResultAfterCapture = showResultAfterCapture,
    logImages = logImages,
    extractionDuration = extractionDuration?.takeIf { it.isNotEmpty() }?.let { SelphiExtractionDuration.valueOf(it) },
    cameraPreferred = cameraPreferred?.takeIf { it.isNotEmpty() }?.let { SelphiCamera.valueOf(it) } ?: SelphiCamera.FRONT,
    moveSuccessfulAttempts = moveSuccessfulAttempts,
    moveFailedAttempts = moveFailedAttempts,
    params = params
)
