/*
 * Builds a tracking pipeline when start() is called, then forwards each step, OCR, flow,
 * signature, customer and asset event to the event manager of the internal controller it created.
 * start() must come first: until then the controller is null, and most methods log an error, send
 * INITIALIZATION_ERROR to the registered error listener and return early, with "" or null where a
 * value is due. The error listener can be set before or after start(). closeSession() clears only
 * the tracking configuration and leaves the controller in place.
 */
package com.zaldedor.tracking.widget

import com.zaldedor.tracking.widget.data.FingerprintData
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
import com.zaldedor.tracking.widget.model.configuration.TrackingConfigurationData
import com.zaldedor.tracking.widget.model.exceptions.ParsingException
import com.zaldedor.tracking.widget.model.exceptions.ValidationException
import com.zaldedor.tracking.widget.repository.Repository

import io.github.aakira.napier.Napier

import java.util.UUID

/**
 * retryCount and initialRetryDelay go only into the RetryManager built in start(),
 * enabledUploadAssets becomes coordinatedFlowEnable, and context is passed through unchanged.
 */
class TrackingWidgetController(
    context: Any? = null,
    private val retryCount: Int = 3,
    private val initialRetryDelay: Long = 1000,
    private val enabledUploadAssets: Boolean = true,
): IBaseTrackingWidgetController {
    /**
     * Null until start() runs, and each call to start() replaces it with a new instance built from
     * new managers, so state held by an earlier instance is dropped.
     */
    private var controller: InternalTrackingWidgetController? = null
    val context = context

    override val name: String
        get() = "TrackingWidgetController"

    /**
     * Held here so a listener set before start() is still handed to the internal controller when
     * start() builds it.
     */
    private var trackingError: ((TrackingWidgetError) -> Unit)? = null

    private fun printComponentInfo() {
        // The version is a fixed literal in the log text and is not read from any build setting.
        Napier.d("TRACKING WIDGET INFO: \nName: FPHITrackingWidget \nVersion: 1.1.8")
    }

    override fun closeSession() {
        // The controller reference stays set, so later calls still pass the null checks in this
        // class and reach the event manager.
        controller?.eventManager?.trackingConfig = null
    }

    override fun createStep(
        stepId: String?,
        stepType: String,
        componentId: String,
        componentVersion: String,
        widgetId: String?,
        widgetVersion: String?
    ): String {
        // Copied to a local because controller is a mutable property and cannot be smart-cast; the
        // same pattern repeats in the methods below.
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(TrackingWidgetError
                .INITIALIZATION_ERROR(error = "Call start() first"))
            // An empty string is the only failure signal here, so a caller must check for it
            // before using the result as a step id.
            return ""
        }

        // When stepId is null, a random UUID string is generated. That id is returned so the
        // caller can use the same value in later step events.
        val finalStepId = stepId ?: UUID.randomUUID().toString()
        val stepData = StepData(finalStepId, stepType)

        safeController.eventManager.reportStepChange(
            stepData,
            componentId,
            componentVersion,
            widgetId,
            widgetVersion
        )

        return finalStepId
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
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(TrackingWidgetError.INITIALIZATION_ERROR(error = "Call start() first"))
            return null
        }

        // The controller's current listener is placed in the configuration so the event manager
        // can report errors through it.
        val configData = TrackingConfigurationData(
            sessionId,
            externalId,
            type,
            customerId,
            safeController.listener
        )

        // The init events are sent before either device report below, so the configuration is
        // passed to the event manager ahead of them.
        safeController.eventManager.sendInitEvents(
            safeController.context,
            configData,
            sdkVersion,
            steps,
            latitude,
            longitude
        )

        // With useApiKey the full device info is reported together with fingerprintData. Otherwise
        // fingerprintData is not used and only a plain device event is sent.
        if (safeController.useApiKey) {
            safeController.eventManager.reportDeviceInfo(
                safeController.context,
                sdkVersion,
                fingerprintData
            )
        } else {
            safeController.eventManager.reportDeviceEvent(safeController.context, sdkVersion)
        }
        // The caller's externalId is returned unchanged. A null result only means start() had not
        // been called.
        return externalId
    }

    override fun sendAdvanceTrackingEvent(eventJson: String, stepData: StepData) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return
        }
        // Only parsing and validation failures are caught, and they are only logged: the error
        // listener is not told. Any other exception reaches the caller.
        try {
            safeController.advancedTrackingManager.processEventJson(stepData, eventJson)
        } catch (e: ParsingException) {
            Napier.e("Error al parsear el JSON: ${e.message}")
        } catch (e: ValidationException) {
            Napier.e("Error al validar el mensaje: ${e.message}")
        }
    }

    override fun sendAssetTracking(
        stepData: StepData,
        bytes: ByteArray,
        assetType: String,
        contentType: String
    ) {
        val safeController = controller
        if (safeController == null) {
            // Unlike the other event methods, this one returns without logging and without calling
            // the error listener when start() has not run.
            return
        }
        safeController.eventManager.uploadAsset(stepData, bytes, assetType, contentType)
    }

    override fun sendFlowEvent(flowId: String) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return
        }
        // Forwards the flow id unchanged; nothing is checked here.
        safeController.eventManager.reportFlow(flowId)
    }

    override fun sendOcrData(
        stepData: StepData,
        personalData: PersonalData,
        ocrMap: Map<String, String>
    ) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return
        }
        safeController.eventManager.reportOcrData(stepData, personalData, ocrMap)
    }

    override fun setCustomerId(customerId: String) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return
        }
        // The customer id goes to the event manager on its own and does not change the
        // TrackingConfigurationData built in initOperation.
        safeController.eventManager.reportCustomerId(customerId)
    }

    override fun setTrackingError(listener: (TrackingWidgetError) -> Unit) {
        // Kept locally for later start() calls and for the null-controller reports here.
        trackingError = listener
        // Also pushed to a live controller, so the change takes effect right away when start() has
        // already run.
        controller?.listener = listener
    }

    override fun signatureEvent(signatureProofResult: SignatureProofResult) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return
        }
        safeController.eventManager.reportSignatureProof(signatureProofResult)
    }

    override suspend fun start(
        url: String,
        tenantId: String,
        credentials: TrackingCredentials,
        debugMode: Boolean
    ): TrackingWidgetResult {
        // Muestra información de inicio
        Napier.d { "TRACKING: Starting" }
        // Every dependency below is created anew on each call; none is shared between calls to
        // start().
        printComponentInfo()

        // Crea los managers
        val networkManager = AndroidNetworkManager()
        // The managers take no arguments here, so the only per-call settings are the url and the
        // retry values passed further down.
        val securityManager = AndroidSecurityManager()
        val deviceManager = AndroidDeviceManager()
        val fingerprintManager = AndroidFingerprintManager()
        val locationManager = AndroidLastLocationManager()

        // Crea la instancia de RetryManager
        val retryManager = RetryManager(
            initialDelay = initialRetryDelay,
            retries = retryCount
        )

        // Crea el repositorio con el data source correspondiente
        val repository = Repository(
            dataSource = RestDataSource(url),
            retryManager = retryManager
        )

        // Crea el controlador interno con todos los managers y dependencias
        controller = InternalTrackingWidgetController(
            context = context,
            listener = trackingError,
            coordinatedFlowEnable = enabledUploadAssets,
            networkManager = networkManager,
            securityManager = securityManager,
            deviceManager = deviceManager,
            locationManager = locationManager,
            repository = repository,
            fingerprintManager = fingerprintManager
        )

        // Inicia el sistema de tracking
        return controller!!.start(
            tenantId = tenantId,
            credentials = credentials,
            debugMode = debugMode
        )
    }

    /**
     * The cancellation reason is passed on unchanged; an empty reason is not rejected.
     */
    override fun stepCancelledEvent(stepData: StepData, reason: String) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return
        }
        safeController.eventManager.reportStepCancelled(stepData, reason)
    }

    override fun stepErrorEvent(stepData: StepData, reason: String) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(
                TrackingWidgetError.INITIALIZATION_ERROR(
                    error = "Call start() first"
                )
            )
            return
        }
        // Same guard as the other step events; only the event manager method differs, so the three
        // reason-carrying outcomes stay separate reports.
        safeController.eventManager.reportStepError(stepData, reason)
    }

    override fun stepExpiredEvent(stepData: StepData, reason: String) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(TrackingWidgetError.INITIALIZATION_ERROR(error = "Call start() first"))
            return
        }
        // Expiry is reported as its own event, separate from error and cancellation, with the
        // caller's reason.
        safeController.eventManager.reportStepExpired(stepData, reason)
    }

    override fun stepSucceedEvent(stepData: StepData) {
        val safeController = controller
        if (safeController == null) {
            Napier.e("TRACKING: Controller is null")
            trackingError?.invoke(TrackingWidgetError.INITIALIZATION_ERROR(error = "Call start() first"))
            return
        }
        // Success carries only the step data, with no reason, unlike the cancelled, error and
        // expired reports.
        safeController.eventManager.reportStepSucceeded(stepData)
    }
}
