/*
 * Reports the progress of one fingerprint capture step to an ITrackingController: a step is opened
 * first, then ended either as a failure or as a success with the captured finger assets. The step
 * id returned by the controller is kept in a single mutable field, and both reporting methods do
 * nothing but log or skip while it is still null, so createStep must run before sendTrackingError
 * or trackingData. Failures are reported on the caller's thread, while successes and their uploads
 * run in a coroutine on the injected dispatcher.
 */
package com.zaldedor.phingers_component.process

import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.data.StepData
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.data.result.PhingersResult

import io.github.aakira.napier.Napier

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dispatcher defaults to Dispatchers.IO but can be replaced by the caller, for example with a
 * test dispatcher, to control where success tracking runs.
 */
internal class TrackingManager(
    val trackingController: ITrackingController,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Null until createStep succeeds; every event sent by this class is tagged with this id, and
     * an earlier id is overwritten by each new createStep call.
     */
    private var stepId: String? = null

    /**
     * The caller's id may be null and is passed through unchanged; the step type, component id and
     * version sent with it are fixed, and only the id the controller returns is kept.
     */
    fun createStep(stepId: String?) {
        this.stepId = trackingController.createStep(
            stepId = stepId,
            stepType = "PHINGERS_WIDGET",
            componentId = "phingers_component",
            componentVersion = "2.3.0-SNAPSHOT"
        )
    }

    /**
     * Runs on the calling thread, unlike trackingData, so the error event is handed to the
     * controller before this method returns.
     */
    fun sendTrackingError(error: PhingersError) {
        stepId?.let {
            // The error chooses the event: CANCEL_BY_USER becomes a cancelled step, TIMEOUT an
            // expired step, and any other error a failed step, with error.name as the reason in
            // every case.
            when (error) {
                is PhingersError.CANCEL_BY_USER -> {
                    trackingController.stepCancelledEvent(
                        stepData = StepData(
                            stepId = it,
                            moduleId = "PHINGERS_WIDGET"
                        ),
                        reason = error.name
                    )
                }

                is PhingersError.TIMEOUT -> {
                    trackingController.stepExpiredEvent(
                        stepData = StepData(
                            stepId = it,
                            moduleId = "PHINGERS_WIDGET"
                        ),
                        reason = error.name
                    )
                }

                else -> {
                    trackingController.stepErrorEvent(
                        stepData = StepData(
                            stepId = it,
                            moduleId = "PHINGERS_WIDGET"
                        ),
                        reason = error.name
                    )
                }
            }
        } ?: run {
            // Without an open step no event is sent and the error is only written to the debug
            // log.
            Napier.d { "PHINGERS: StepId is null" }
        }
    }

    /**
     * Each call launches on a new, unowned CoroutineScope, so the method returns before anything
     * is sent and the work is never cancelled with any caller lifecycle.
     */
    fun trackingData(result: PhingersResult) {
        CoroutineScope(ioDispatcher).launch {
            // The step id is read when the coroutine runs, not when trackingData is called; if it
            // is null at that moment nothing is sent, and unlike the error path nothing is logged.
            stepId?.let { stepId ->

                trackingController.stepSucceedEvent(
                    stepData = StepData(
                        stepId = stepId,
                        moduleId = "PHINGERS_WIDGET"
                    )
                )

                // Fingers are handled by position, and the position sets the asset name suffix;
                // for example, a list of two fingers sends only the ONE and TWO assets, and an
                // empty list sends only the success event.
                val fingersList = result.fingersResult

                if (fingersList.isNotEmpty()) {
                    // The JPEG asset is sent only when both the raw image and its tracking bytes
                    // are present, and the WSQ asset is checked separately, so a finger can upload
                    // either one, both or none.
                    fingersList[0].also { fingerResult ->
                        fingerResult.rawFingerprintImage?.let { sdkImage ->
                            sdkImage.trackingByteArray?.let { imgByteArray ->
                                trackingController.sendAssetTracking(
                                    stepData = StepData(
                                        stepId = stepId,
                                        moduleId = "PHINGERS_WIDGET"
                                    ),
                                    bytes = imgByteArray,
                                    assetType = "PHINGER_ONE",
                                    contentType = "image/jpeg"
                                )
                            }
                        }
                        // WSQ bytes are sent as they are with a generic binary content type
                        // instead of image/jpeg.
                        fingerResult.wsq?.let { wsq ->
                            trackingController.sendAssetTracking(
                                stepData = StepData(
                                    stepId = stepId,
                                    moduleId = "PHINGERS_WIDGET"
                                ),
                                bytes = wsq,
                                assetType = "PHINGER_WSQ_ONE",
                                contentType = "binary/octet-stream"
                            )
                        }
                    }
                }

                if (fingersList.size > 1) {
                    fingersList[1].also { fingerResult ->
                        fingerResult.rawFingerprintImage?.let { sdkImage ->
                            sdkImage.trackingByteArray?.let { imgByteArray ->
                                trackingController.sendAssetTracking(
                                    stepData = StepData(
                                        stepId = stepId,
                                        moduleId = "PHINGERS_WIDGET"
                                    ),
                                    bytes = imgByteArray,
                                    assetType = "PHINGER_TWO",
                                    contentType = "image/jpeg"
                                )
                            }
                        }

                        fingerResult.wsq?.let { wsq ->
                            trackingController.sendAssetTracking(
                                stepData = StepData(
                                    stepId = stepId,
                                    moduleId = "PHINGERS_WIDGET"
                                ),
                                bytes = wsq,
                                assetType = "PHINGER_WSQ_TWO",
                                contentType = "binary/octet-stream"
                            )
                        }
                    }
                }

                if (fingersList.size > 2) {
                    fingersList[2].also { fingerResult ->
                        fingerResult.rawFingerprintImage?.let { sdkImage ->
                            sdkImage.trackingByteArray?.let { imgByteArray ->
                                trackingController.sendAssetTracking(
                                    stepData = StepData(
                                        stepId = stepId,
                                        moduleId = "PHINGERS_WIDGET"
                                    ),
                                    bytes = imgByteArray,
                                    assetType = "PHINGER_THREE",
                                    contentType = "image/jpeg"
                                )
                            }
                        }

                        fingerResult.wsq?.let { wsq ->
                            trackingController.sendAssetTracking(
                                stepData = StepData(
                                    stepId = stepId,
                                    moduleId = "PHINGERS_WIDGET"
                                ),
                                bytes = wsq,
                                assetType = "PHINGER_WSQ_THREE",
                                contentType = "binary/octet-stream"
                            )
                        }

                    }

                }

                // The fourth finger is the last position handled, so any fifth or later entry in
                // the list is never uploaded.
                if (fingersList.size > 3) {
                    fingersList[3].also { fingerResult ->
                        fingerResult.rawFingerprintImage?.let { sdkImage ->
                            sdkImage.trackingByteArray?.let { imgByteArray ->
                                trackingController.sendAssetTracking(
                                    stepData = StepData(
                                        stepId = stepId,
                                        moduleId = "PHINGERS_WIDGET"
                                    ),
                                    bytes = imgByteArray,
                                    assetType = "PHINGER_FOUR",
                                    contentType = "image/jpeg"
                                )
                            }
                        }

                        fingerResult.wsq?.let { wsq ->
                            trackingController.sendAssetTracking(
                                stepData = StepData(
                                    stepId = stepId,
                                    moduleId = "PHINGERS_WIDGET"
                                ),
                                bytes = wsq,
                                assetType = "PHINGER_WSQ_FOUR",
                                contentType = "binary/octet-stream"
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {

    }
}
