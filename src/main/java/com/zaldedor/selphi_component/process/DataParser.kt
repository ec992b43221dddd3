/*
 * Translates between the selphi component's own types and the widget library's types, in both
 * directions. Configuration data is copied field by field onto a WidgetConfiguration. Widget
 * results become a SelphiResult, and their images are parked in SelphiImages so the result handler
 * in SelphiViewManager can attach them. Widget exception types become SelphiError values, and raw
 * widget event strings become analytics EventData. The only shared state is the write into
 * SelphiImages, so getExtractionResultAndSaveImages must run before that handler reads and clears
 * those fields.
 */
package com.zaldedor.selphi_component.process

import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.fphiwidgetcore.FPhiWidgetExtractionDuration
import com.zaldedor.fphiwidgetcore.WidgetConfiguration
import com.zaldedor.fphiwidgetcore.WidgetExceptionType
import com.zaldedor.fphiwidgetcore.WidgetLivenessMode
import com.zaldedor.fphiwidgetcore.WidgetOrientation
import com.zaldedor.fphiwidgetcore.WidgetResult
import com.zaldedor.sdk.extractor.LivenessDiagnostic
import com.zaldedor.selphi_component.data.configuration.SelphiCamera
import com.zaldedor.selphi_component.data.configuration.SelphiConfigurationData
import com.zaldedor.selphi_component.data.configuration.SelphiExtractionDuration
import com.zaldedor.selphi_component.data.configuration.SelphiFaceLivenessMode
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult
import com.zaldedor.selphi_component.model.analytics.EventData

import io.github.aakira.napier.Napier

internal object DataParser {
    /**
     * Keys are the info strings the widget sends with a screen-change event; an info string not
     * listed here produces no analytics event.
     */
    private val WIDGET_SCREEN_CHANGE_MAPPING = mapOf(
        "Tutorial1" to "TUTORIAL_SCREEN_PAGE_1",
        "Tutorial2" to "TUTORIAL_SCREEN_PAGE_2",
        "Tutorial3" to "TUTORIAL_SCREEN_PAGE_3",
        "ShowResultsFace" to "CONFIRMATION_SCREEN",
        "CaptureFace" to "CAPTURE_SCREEN",
    )

    /**
     * Both buttonDone and buttonAccept report as CONTINUE_BUTTON, so analytics cannot tell those
     * two clicks apart.
     */
    private val WIDGET_CLICK_EVENT_MAPPING = mapOf(
        "buttonRetry" to "RETRY_BUTTON",
        "buttonExit" to "CLOSE_BUTTON",
        "buttonInfo" to "INFO_BUTTON",
        "buttonBack" to "PREVIOUS_BUTTON",
        "buttonNext" to "FORWARD_BUTTON",
        "buttonDone" to "CONTINUE_BUTTON",
        "buttonAccept" to "CONTINUE_BUTTON",
    )

    /**
     * The when is exhaustive over the enum, so a new SelphiExtractionDuration value fails
     * compilation until it is mapped here; the liveness mapping below works the same way.
     */
    private fun getWidgetExtractionDuration(duration: SelphiExtractionDuration) = when (duration) {
        SelphiExtractionDuration.SHORT -> FPhiWidgetExtractionDuration.Short
        SelphiExtractionDuration.MEDIUM -> FPhiWidgetExtractionDuration.Medium
        SelphiExtractionDuration.LONG -> FPhiWidgetExtractionDuration.Long
    }

    private fun getWidgetLivenessMode(livenessMode: SelphiFaceLivenessMode) = when (livenessMode) {
        SelphiFaceLivenessMode.PASSIVE -> WidgetLivenessMode.LIVENESS_PASSIVE
        SelphiFaceLivenessMode.MOVE -> WidgetLivenessMode.LIVENESS_MOVE
        SelphiFaceLivenessMode.NONE -> WidgetLivenessMode.LIVENESS_NONE
    }

    /**
     * Always returns Success. The images go to SelphiImages instead of the result. A null
     * bestImage or bestImageCropped leaves whatever SelphiImages already held, while logImages is
     * always overwritten and becomes null when the widget has no images.
     */
    fun getExtractionResultAndSaveImages(widgetResult: WidgetResult): SdkResult<SelphiResult, SelphiError> {
        widgetResult.bestImage?.image?.let { SelphiImages.bestImage = SdkImage(it) }
        widgetResult.bestImageCropped?.image?.let { SelphiImages.bestImageCropped = SdkImage(it) }
        SelphiImages.logImages = widgetResult.images?.map { it.image }?.map { SdkImage(it!!) }

        val result = SelphiResult(
            widgetResult.template,
            widgetResult.templateRaw,
            widgetResult.qrData,
            livenessDiagnostic = getLivenessDiagnostic(widgetResult.livenessDiagnostic),
            statistics = widgetResult.statistics,
        )

        return SdkResult.Success(result)
    }

    /**
     * Matches by enum constant name, so a widget diagnostic whose name has no counterpart in the
     * component's enum yields null rather than failing.
     */
    fun getLivenessDiagnostic(widgetDiagnostic: LivenessDiagnostic) =
        com.zaldedor.selphi_component.data.result.LivenessDiagnostic.entries.firstOrNull { it.name == widgetDiagnostic.name }

    /**
     * Each optional field overrides the WidgetConfiguration default only when it is non-null. The
     * assignments that run unconditionally are tutorialFlag, preferredOrientation, the camera
     * preference and, when AppContext has one, the locale code.
     */
    fun getWidgetData(selphiConfigurationData: SelphiConfigurationData, widgetOrientation: WidgetOrientation) = WidgetConfiguration().apply {
        selphiConfigurationData.debug?.let { debug = it }

        selphiConfigurationData.cropPercent?.toFloat()?.let { extractionConfig.cropImagePercent = it }
        selphiConfigurationData.cropImageDebug?.let { extractionConfig.cropImageDebug = it }

        selphiConfigurationData.livenessMode?.let { livenessMode = getWidgetLivenessMode(it) }
        selphiConfigurationData.qrMode?.let { mode -> setQRFlag(mode) }
        selphiConfigurationData.stabilizationMode?.let { stabilizationMode = it }
        selphiConfigurationData.locale?.let { locale = it }

        selphiConfigurationData.showResultAfterCapture?.let { showAfterCapture = it }
        selphiConfigurationData.templateRawOptimized?.let { setTemplateRawOptimized(it) }
        selphiConfigurationData.resourcesPath?.let { resourcesPath = it }
        selphiConfigurationData.videoFilename?.let { videoFilename = it }

        selphiConfigurationData.fullscreen?.let { fullscreen = it }

        // Set to false whatever the configuration says.
        tutorialFlag = false

        selphiConfigurationData.viewsContent?.let { viewsContent = it }
        selphiConfigurationData.translationsContent?.let { translationsContent = it }

        selphiConfigurationData.cameraFlashEnabled?.let { setCameraFlash(it) }
        preferredOrientation = widgetOrientation

        selphiConfigurationData.extractionDuration?.let { extractionDuration = getWidgetExtractionDuration(it) }
        selphiConfigurationData.logImages?.let { logImages(it) }

        // Generic params are applied first, so the two dedicated move-attempt fields below
        // overwrite the same keys if params also contain them. Each count is written through toInt
        // as an integer string; for example, 3 becomes "3".
        selphiConfigurationData.params?.forEach { (key, value) -> setParam(key, value) }
        selphiConfigurationData.moveSuccessfulAttempts?.let { setParam("LivenessMoveSuccessfulAttempts", "${it.toInt()}") }
        selphiConfigurationData.moveFailedAttempts?.let { setParam("LivenessMoveFailedAttempts", "${it.toInt()}") }

        // Only an explicit FRONT selects the front camera; any other value, including null, falls
        // through to the back camera.
        if (selphiConfigurationData.cameraPreferred == SelphiCamera.FRONT) this.setFrontFacingCameraAsPreferred() else this.setBackFacingCameraAsPreferred()
        selphiConfigurationData.cameraId?.let { cameraId = it.toInt() }

        // Runs last, so a locale code present in AppContext replaces any locale set from the
        // configuration above.
        AppContext.localeCode?.also { this.locale = it }
    }

    /**
     * Dispatches on substrings of type, and "ScreenChange" is checked first, so a type containing
     * both it and "Click" counts as a screen change. For example, type "ScreenChange" with info
     * "CaptureFace" sends SCREEN_VIEW "CAPTURE_SCREEN", while an unmapped info or any other type
     * sends nothing.
     */
    fun handleWidgetEvent(
        time: Long,
        type: String,
        info: String,
        sendEvent: (event: EventData) -> Unit,
    ) {
        val eventData = when {
            type.contains("ScreenChange") -> {
                WIDGET_SCREEN_CHANGE_MAPPING[info]?.let {
                    EventData(time, EventType.SCREEN_VIEW, it)
                }
            }
            type.contains("Click") -> {
                WIDGET_CLICK_EVENT_MAPPING[info]?.let {
                    EventData(time, EventType.BUTTON_CLICK, it)
                }
            }
            else -> null
        }
        if (eventData != null) sendEvent(eventData)
    }

    /**
     * Most widget exception types map one to one and log a debug line. BadConfiguration and
     * BadExtractorConfiguration share one error. Only TIMEOUT and CANCEL_BY_USER carry the
     * liveness diagnostic, which is null when none is passed or when its name has no match.
     */
    fun parseException(exception: WidgetExceptionType, widgetDiagnostic: LivenessDiagnostic? = null): SelphiError = when (exception) {
        WidgetExceptionType.BadConfiguration -> {
            Napier.d("SELPHI: EXCEPTION BadConfiguration")
            SelphiError.BAD_EXTRACTOR_CONFIGURATION_ERROR()
        }
        WidgetExceptionType.CameraPermissionDenied -> {
            Napier.d("SELPHI: EXCEPTION CameraPermissionDenied")
            SelphiError.CAMERA_PERMISSION_DENIED()
        }
        WidgetExceptionType.None -> {
            Napier.d("SELPHI: EXCEPTION None")
            SelphiError.NO_ERROR()
        }
        WidgetExceptionType.Timeout -> {
            Napier.d("SELPHI: EXCEPTION TIMEOUT")
            SelphiError.TIMEOUT(livenessDiagnostic = widgetDiagnostic?.let { getLivenessDiagnostic(it) })
        }
        WidgetExceptionType.StoppedManually -> {
            Napier.d("SELPHI: EXCEPTION StoppedManually")
            SelphiError.CANCEL_BY_USER(livenessDiagnostic = widgetDiagnostic?.let { getLivenessDiagnostic(it) })
        }
        WidgetExceptionType.ExtractionLicenseError -> {
            Napier.d("SELPHI: EXCEPTION ExtractionLicenseError")
            SelphiError.EXTRACTION_LICENSE_ERROR()
        }
        WidgetExceptionType.HardwareError -> {
            Napier.d("SELPHI: EXCEPTION HardwareError")
            SelphiError.HARDWARE_ERROR()
        }
        // These two types share one error and, unlike the other branches, log nothing.
        WidgetExceptionType.SettingsPermissionDenied,
        WidgetExceptionType.WriteStoragePermissionDenied -> SelphiError.SETTINGS_PERMISSION_ERROR()
        WidgetExceptionType.BadExtractorConfiguration -> {
            Napier.d("SELPHI: EXCEPTION BadExtractorConfiguration")
            SelphiError.BAD_EXTRACTOR_CONFIGURATION_ERROR()
        }
        WidgetExceptionType.ControlNotInitializedError -> {
            Napier.d("SELPHI: EXCEPTION ControlNotInitializedError")
            SelphiError.CONTROL_NOT_INITIALIZATED_ERROR()
        }
        WidgetExceptionType.UnexpectedCaptureError -> {
            Napier.d("SELPHI: EXCEPTION UnexpectedCaptureError")
            SelphiError.UNEXPECTED_CAPTURE_ERROR()
        }
        else -> {
            Napier.d("SELPHI: EXCEPTION Unknown")
            SelphiError.UNKNOWN_ERROR()
        }
    }
}
