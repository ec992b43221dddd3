/*
 * Wraps an InternalTrackingXWidgetController behind the public controller interface. start()
 * builds that controller with fresh Android managers and a Repository that pairs a RestDataSource
 * with a RetryManager, then hands control to it. The other methods pass their calls to it, to its
 * eventManager or to its advancedTrackingManager. The class holds two pieces of state, the
 * controller and the trackingError listener, and start() must run first; until it does, most calls
 * log an error and report INITIALIZATION_ERROR to the listener, while sendAssetTracking and
 * closeSession silently do nothing.
 */
package com.zaldedor.tracking.widget

import com.zaldedor.tracking.widget.data.FingerprintData
import com.zaldedor.tracking.widget.data.IdvData
import com.zaldedor.tracking.widget.data.OperationType
import com.zaldedor.tracking.widget.data.PersonalData
import com.zaldedor.tracking.widget.data.SignatureProofResult
import com.zaldedor.tracking.widget.data.Step
import com.zaldedor.tracking.widget.data.StepData
import com.zaldedor.tracking.widget.data.TrackingCredentials
import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.data.TrackingWidgetResult
import com.zaldedor.tracking.widget.datasources.RestDataSource
import com.zaldedor.tracking.widget.managers.AndroidDeviceManager
import com.zaldedor.tracking.widget.managers.AndroidFingerprintManager
import com.zaldedor.tracking.widget.managers.AndroidLastLocationManager
import com.zaldedor.tracking.widget.managers.AndroidNetworkManager
import com.zaldedor.tracking.widget.managers.AndroidSecurityManager
import com.zaldedor.tracking.widget.managers.RetryManager
import com.zaldedor.tracking.widget.model.exceptions.ParsingException
import com.zaldedor.tracking.widget.model.exceptions.ValidationException
import com.zaldedor.tracking.widget.repository.Repository

import io.github.aakira.napier.Napier

import java.util.UUID

/**
 * retryCount and initialRetryDelay are read only when start() builds the RetryManager, so with the
 * defaults each repository gets an initial delay of 1000 and 3 retries; context,
 * enabledUploadAssets and idv are likewise only handed on to the internal controller.
 */
class TrackingXWidgetController(
    val context: Any? = null,
    private val retryCount: Int = 3,
    private val initialRetryDelay: Long = 1000,
    private val enabledUploadAssets: Boolean = true,
    private val idv: IdvData
) : IBaseTrackingWidgetController {
    override val name: String = "TrackingXWidgetController"

    /**
     * Kept here so the listener can be set before start() exists and still be injected into the
     * controller that start() creates; also used to report calls made too early.
     */
    private var trackingError: ((TrackingWidgetError) -> Unit)? = null

    /**
     * Null until start() runs, and reassigned on every start() call, so a second start() drops the
     * previous internal controller and its event manager without closing them.
     */
    private var controller: InternalTrackingXWidgetController? = null

    private fun printComponentInfo() {
        Napier.d("TRACKING WIDGET INFO: \nName: FPHITrackingWidget \nVersion: 1.1.8")
    }


    /**
     * Detaches the listener of the current session
     * **/
    override fun closeSession() {
        // Only clears the error handler; the controller reference is kept, so event methods called
        // afterwards still reach the same internal controller.
        controller?.eventManager?.errorHandler = null
    }


    /**
     * If stepId is passed, create step with this same id
     * If stepId is null, a new UUID is created as stepId
     * **/
    override fun createStep(
        stepId: String?,
        stepType: String,
        componentId: String,
        componentVersion: String,
        widgetId: String?,
        widgetVersion: String?,
    ): String {
        // Without a controller no step is reported and the empty string returned below is the only
        // signal to the caller besides the listener.
        if (controller == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return ""
        }
        // A caller that passes "abc" gets "abc" back, while null yields a fresh random UUID
        // string, so the caller must keep the returned id to refer to this step later.
        val stepIdFinal = stepId ?: UUID.randomUUID().toString()
        controller?.eventManager?.reportStepChange(
            StepData(stepIdFinal, stepType),
            componentId,
            componentVersion,
            widgetId,
            widgetVersion
        )
        return stepIdFinal
    }


    override suspend fun initOperation(
        sessionId: String,
        externalId: String,
        type: OperationType,
        customerId: String,
        steps: List<Step>?,
        sdkVersion: String,
        latitude: String?,
        longitude: String?,
        fingerprintData: FingerprintData?,
        body: String
    ): String? {
        // Same guard as createStep, but the failure value here is null rather than an empty
        // string.
        if (controller == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return null
        }
        return controller?.initOperationWithWorkflow(
            sessionId, externalId, type, customerId, steps,sdkVersion,
            latitude, longitude, fingerprintData, body
        )
    }

    /**
     * Sends a custom tracking event given as JSON
     * **/
    override fun sendAdvanceTrackingEvent(eventJson: String, stepData: StepData) {
        // Only parsing and validation failures are caught, and they are only logged, not passed to
        // trackingError; any other exception thrown while processing escapes to the caller.
        try {
            controller?.apply {
                advancedTrackingManager.let { advanceTracking ->
                    advanceTracking.processEventJson(stepData, eventJson)
                }
            } ?: run {
                Napier.e("TRACKING: Controller is null")
                trackingError?.invoke(
                    TrackingWidgetError.INITIALIZATION_ERROR(
                        error = "Call start() first"
                    )
                )
            }
        } catch (e: ParsingException) {
            Napier.e("Error al parsear el JSON: ${e.message}")
        } catch (e: ValidationException) {
            Napier.e("Error al validar el mensaje: ${e.message}")
        }
    }

    /**
     * Custom method to upload assets
     * **/
    override fun sendAssetTracking(
        stepData: StepData,
        bytes: ByteArray,
        assetType: String,
        contentType: String
    ) {
        // Has no null fallback, so before start() the asset is silently dropped with no log and no
        // listener call.
        controller?.sendAsset(stepData, bytes, assetType, contentType)
    }


    /**
     * Sends a flow event indicating the current flow of the operation
     * */
    override fun sendFlowEvent(flowId: String) {
        // The run block fires whenever the safe-call chain yields null, which includes a missing
        // controller or a missing eventManager.
        controller?.eventManager?.reportFlow(flowId) ?: run {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
        }
    }


    /**
     * Sends personal data extracted from an ID document
     */
    override fun sendOcrData(
        stepData: StepData,
        personalData: PersonalData,
        ocrMap: Map<String, String>
    ) {
        controller?.eventManager?.reportOcrData(stepData, personalData, ocrMap) ?: run {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
        }
    }

    /**
     * Method to set the customerID
     */
    override fun setCustomerId(customerId: String) {
        controller?.eventManager?.reportCustomerId(customerId) ?: run {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
        }
    }

    /**
     * Method to set the error listener after creating the controller
     */
    override fun setTrackingError(listener: (TrackingWidgetError) -> Unit) {
        // Stored first so that a later start() passes this listener to the new controller.
        trackingError = listener
        // Also pushed into an existing controller so that replacing the listener after start()
        // takes effect at once.
        controller?.listener = listener
    }


    /**
     * Sends the signature proof result
     * */
    override fun signatureEvent(signatureProofResult: SignatureProofResult) {
        controller?.eventManager?.reportSignatureProof(signatureProofResult) ?: run {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
        }
    }

    /**
     * First method that must be executed in the WidgetController
     * @param url The API endpoint URL for TrackingX service.
     * @param tenantId The tenant ID.
     * @param credentials Optional [TrackingCredentials].
     * @param debugMode Enables debug mode.
     * @return [TrackingWidgetResult] indicating success or error.
     * */
    override suspend fun start(
        url: String,
        tenantId: String,
        credentials: TrackingCredentials,
        debugMode: Boolean
    ): TrackingWidgetResult {
        Napier.d { "TRACKING: Starting" }
        printComponentInfo()
        // Built anew on each call with new manager instances; the listener passed here is whatever
        // trackingError holds at this moment, possibly null.
        controller = InternalTrackingXWidgetController(
            context = this.context,
            listener = this.trackingError,
            assetUploadEnabled = this.enabledUploadAssets,
            networkManager = AndroidNetworkManager(),
            securityManager = AndroidSecurityManager(),
            deviceManager = AndroidDeviceManager(),
            fingerprintManager = AndroidFingerprintManager(),
            locationManager = AndroidLastLocationManager(),
            repository = Repository(
                dataSource = RestDataSource(url),
                retryManager = RetryManager(initialDelay = initialRetryDelay, retries = retryCount)
            ),
            idv = idv
        )
        // The !! cannot fail because the field was assigned just above; the controller stays in
        // place even if the returned result reports an error, so later calls still go to it.
        return controller!!.start(tenantId, credentials, debugMode)
    }

    /**
     * Reports a cancelled step with the given reason, using the same early-call fallback as the
     * other event methods.
     */
    override fun stepCancelledEvent(stepData: StepData, reason: String) {
        controller?.eventManager?.reportStepCancelled(stepData, reason) ?: run {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
        }
    }

    /**
     * Reports a step that failed with the given reason; before start() only the listener learns of
     * the call.
     */
    override fun stepErrorEvent(stepData: StepData, reason: String) {
        controller?.eventManager?.reportStepError(stepData, reason) ?: run {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
        }
    }

    /**
     * Reports a step that expired with the given reason; like the other step events, it needs the
     * StepData used when the step was created.
     */
    override fun stepExpiredEvent(stepData: StepData, reason: String) {
        controller?.eventManager?.reportStepExpired(stepData, reason) ?: run {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
        }
    }

    /**
     * Sends a step success event
     * **/
    override fun stepSucceedEvent(stepData: StepData) {
        // Reports success for the step; pass the same id that createStep returned so the event
        // matches that step.
        controller?.eventManager?.reportStepSucceeded(stepData) ?: run {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
        }
    }
}
