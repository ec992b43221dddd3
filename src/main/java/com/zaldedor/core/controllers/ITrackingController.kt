package com.zaldedor.core.controllers

import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.PersonalData
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.Step
import com.zaldedor.core.data.StepData
import com.zaldedor.core.data.tracking.TrackingError
import com.zaldedor.core.data.tracking.TrackingResult

/**
 * Event methods return Unit, so their failures cannot come back as return values. Register a
 * listener with setTrackingError to receive TrackingError values.
 */
interface ITrackingController {
    /**
     * Initializes the TrackingController, and obtains an intermediate result.
     *
     * @param license   String with the license
     * @param debugMode whether debug mode is enabled
     */
    suspend fun start(license: String,
              debugMode: Boolean): SdkResult<TrackingResult, TrackingError>

    /**
     * Each TrackingError is handed to this listener rather than returned.
     */
    fun setTrackingError(listener: (TrackingError) -> Unit)

    /**
     * @param sessionId  String with the session id
     * @param id         String with the id
     * @param type       OperationType with the operation type of this operation
     * @param customerId String with the customer id
     * @param steps      list of steps
     * @param body       String with the body
     *
     * @return the id of the operation to track.
     */
    suspend fun initOperation(
        sessionId: String,
        id: String,
        type: OperationType,
        customerId: String,
        steps: List<Step>? = null,
        body: String = ""
    ): String

    /**
     * @param flowId String with the flow id
     */
    fun sendFlowEvent(flowId: String)

    /**
     * @param stepData   step data
     * @param personalData  Personal data
     * @param ocrMap OCR data
     */
    fun sendOcrData(
        stepData: StepData,
        personalData: PersonalData,
        ocrMap: Map<String, String>
    )

    /**
     * @param eventJson  String with the event as JSON
     * @param stepData   step data
     */
    fun sendAdvanceTrackingEvent(
        eventJson: String,
        stepData: StepData
    )

    /**
     * @param stepData   step data
     */
    fun stepSucceedEvent(stepData: StepData)

    /**
     * @param stepData   step data
     * @param reason  String with the reason of the cancellation
     */
    fun stepCancelledEvent(stepData: StepData, reason: String)

    /**
     * @param stepData   step data
     * @param reason  String with the reason of the expiration
     */
    fun stepExpiredEvent(stepData: StepData, reason: String)

    /**
     * @param stepData   step data
     * @param reason  String with the reason of the error
     */
    fun stepErrorEvent(stepData: StepData, reason: String)

    /**
     * Creates a step id dynamically when its not specified
     *
     * @return string with step Id
     */
    fun createStep(
        stepId: String? = null,
        stepType: String,
        componentId: String,
        componentVersion: String,
        widgetId: String? = null,
        widgetVersion: String? = null
    ): String

    fun getTenantIdDemo(): String
    fun setTenantIdDemo(tenantId: String)
    /**
     * Accepts null, while initOperation requires a non-null customerId.
     */
    fun setCustomerId(customerId: String?)
    fun closeSession()

    /**
     * @param stepData    step data
     * @param bytes       ByteArray with the asset to send
     * @param assetType   String with the asset type to send
     * @param contentType String with the content type of the asset
     */
    fun sendAssetTracking(
        stepData: StepData,
        bytes: ByteArray,
        assetType: String,
        contentType: String
    )

    /**
     * Signature events take no StepData, unlike the step events above, so they carry no step
     * identity.
     */
    fun signatureSucceedEvent()

    fun signatureErrorEvent()

    fun signatureCancelledEvent()
}
