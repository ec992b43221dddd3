package com.zaldedor.selphi_component.process

import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.data.StepData
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult

import io.github.aakira.napier.Napier

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The [TrackingManager] acts as a wrapper and abstraction layer over the [ITrackingController].
 * It is responsible for managing and dispatching tracking events related to the SELPHI process,
 * such as step initiation, data sending, and success/failure states.
 *
 * By centralizing tracking logic here, it ensures consistent and correct reporting of events
 * throughout the user's interaction with the SELPHI widget.
 *
 * @property trackingController An instance of [ITrackingController] provided to handle the actual
 * communication with the tracking service.
 * @param ioDispatcher The [CoroutineDispatcher] used for asynchronous operations, defaulting to
 * [Dispatchers.IO] so that tracking work does not block the main thread.
 */
internal class TrackingManager(
    /**
     * Get the Tracking Controller
     */
    val trackingController: ITrackingController,

    /**
     * Dispatcher for the asynchronous tasks.
     * Set to [Dispatchers.IO] by default.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Internal ID that stores a tracking step creation identifier.
     * Defaults to null if the tracking step has not been created.
     */
    private var stepId: String? = null

    /**
     * Internal tracking step name [SELPHI or SIGNATURE].
     * Defaults to SELPHI_WIDGET.
     */
    private var trackingStepName: String = "SELPHI_WIDGET"

    /**
     * Generates and sends a tracking event if there is an active tracking session for the SELPHI widget.
     *
     * This function takes the final [SelphiResult], which may contain SDK-specific tracking data
     * such as statistics, and forwards it to the tracking controller.
     *
     * The tracking data is sent on an IO-optimized coroutine scope to avoid blocking the UI thread.
     * The event is tied to the current [stepId] and the tracking step name.
     *
     * @param selphiResult The [SelphiResult] object from the completed SELPHI widget session.
     *                     It is expected to contain the calculated tracking data.
     */
    fun advancedTrackingData(selphiResult: SelphiResult) {
        // stepId and trackingStepName are read when the coroutine runs, not when this method is
        // called. A later createStep call that runs first changes which step gets the event. Each
        // call starts its own scope, and nothing here waits for or cancels it.
        CoroutineScope(ioDispatcher).launch {
            stepId.let { stepId ->
                if (stepId != null) {
                    // Nothing is sent when the result carries no statistics.
                    selphiResult.statistics?.let { tracking ->
                        trackingController.sendAdvanceTrackingEvent(
                            tracking,
                            StepData(stepId, trackingStepName)
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates a new tracking step to begin monitoring a user's interaction with the SELPHI widget.
     *
     * This function should be called at the start of a new user journey to ensure all subsequent
     * tracking events are correctly associated with a single, coherent session. It stores the
     * [stepId] returned by the tracking controller, which is used for all future events related
     * to this specific SELPHI instance.
     *
     * The resulting step is titled with the given [trackingStepName].
     */
    fun createStep(trackingStepName: String, stepId: String?)  {
        // The name is stored even if the controller call below throws. The signature checks
        // compare it to the exact literal "SIGNATURE_SELPHI_WIDGET".
        this.trackingStepName = trackingStepName
        // The stored id is what the controller returns, not the stepId argument. All later events
        // use this returned value.
        this.stepId = trackingController.createStep(
            stepId = stepId,
            stepType = trackingStepName,
            componentId = "selphi_component",
            componentVersion = "2.3.0-SNAPSHOT",
            widgetId = "selphi",
            widgetVersion = "5.17.1")
    }

    /**
     * Sends a tracking event to indicate that an error has occurred during the SELPHI process.
     * This allows for monitoring and analysis of failures within the user journey.
     *
     * @param error The [SelphiError] instance representing the failure that occurred.
     */
    fun sendTrackingError(error: SelphiError) {
        // Without a created step, no controller call is made for any error; only a debug log is
        // written.
        stepId?.let { stepDataId ->
            when (error) {
                is SelphiError.CANCEL_BY_USER -> {
                    trackingController.stepCancelledEvent(
                        stepData = StepData(stepDataId, trackingStepName),
                        reason = error.name
                    )
                    // The signature event is sent in addition to the generic step event, never
                    // instead of it.
                    if (trackingStepName == "SIGNATURE_SELPHI_WIDGET") trackingController.signatureCancelledEvent()
                }
                is SelphiError.TIMEOUT -> {
                    trackingController.stepExpiredEvent(
                        stepData = StepData(stepDataId, trackingStepName),
                        reason = error.name
                    )
                    // There is no signature-specific expired event, so a timeout is reported to
                    // the signature flow as an error.
                    if (trackingStepName == "SIGNATURE_SELPHI_WIDGET") trackingController.signatureErrorEvent()
                }
                else -> {
                    // Every other SelphiError is reported as a generic step error, with its name
                    // as the reason.
                    trackingController.stepErrorEvent(
                        stepData = StepData(stepDataId, trackingStepName),
                        reason = error.name
                    )
                    if (trackingStepName == "SIGNATURE_SELPHI_WIDGET") trackingController.signatureErrorEvent()
                }
            }
        } ?: Napier.d { "SELPHI: StepId is null" }
    }

    /**
     * Sends final tracking data for a SELPHI widget session. This includes information
     * about the status of the step, relevant images, and the captured video clip.
     * The data is sent on an IO-optimized coroutine scope to avoid blocking the UI thread.
     *
     * @param selphiResult The [SelphiResult] object containing the results of the SELPHI session,
     *   including the best image.
     * @param clipPath The file path to the recorded video clip, if available.
     */
    fun trackingData(selphiResult: SelphiResult, clipPath: String?) {
        // As in advancedTrackingData, stepId and the step name are read when the coroutine runs.
        // If no step has been created, nothing is sent.
        CoroutineScope(ioDispatcher).launch {
            stepId.let { stepId ->
                if (stepId != null) {
                    // Success is reported first, and whether or not any image or clip follows.
                    trackingController.stepSucceedEvent(
                        StepData(
                            stepId = stepId,
                            moduleId = trackingStepName
                        )
                    )
                    // The selfie is sent only when both bestImage and its trackingByteArray are
                    // non-null.
                    selphiResult.bestImage?.trackingByteArray?.let { image ->
                        trackingController.sendAssetTracking(
                            StepData(
                                stepId = stepId,
                                moduleId = trackingStepName
                            ),
                            image,
                            "SELFIE",
                            "image/jpeg"
                        )
                    }
                    clipPath?.let { path ->
                        val tmpFile = File(path)
                        try {
                            // The whole clip is loaded into memory at once. A missing or
                            // unreadable file throws IOException, which skips only the clip
                            // upload.
                            val video = tmpFile.readBytes()

                            trackingController.sendAssetTracking(
                                StepData(
                                    stepId = stepId,
                                    moduleId = trackingStepName
                                ),
                                video,
                                "SELFIE_CLIP",
                                "video/mp4"
                            )
                        } catch (e: IOException) {
                            // Exceptions with a null localizedMessage are dropped without any log.
                            e.localizedMessage?.let { Napier.d(it) }
                        }
                    }

                    // Runs after both asset sends. It still runs when the clip could not be read,
                    // because that IOException is caught above.
                    if (trackingStepName == "SIGNATURE_SELPHI_WIDGET") trackingController.signatureSucceedEvent()
                }
            }
        }
    }
}
