/*
 * Declares what a tracking widget controller offers: a suspending start that takes tenant and
 * credentials, a suspending initOperation that opens an operation and returns a nullable string,
 * step creation, and fire-and-forget reporting of step outcomes, assets, OCR data, flow and
 * signature events. Errors that arrive outside these return values go to a listener registered
 * through setTrackingError.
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

interface IBaseTrackingWidgetController {
    val name: String

    /**
     * This contract takes a url, while the internal controller's start takes only tenant,
     * credentials and debug mode.
     */
    suspend fun start(
        url: String,
        tenantId: String,
        credentials: TrackingCredentials,
        debugMode: Boolean = false,
    ): TrackingWidgetResult

    fun setTrackingError(listener: (TrackingWidgetError) -> Unit)

    /**
     * Only sessionId, externalId, type, customerId, steps and sdkVersion are required; location
     * and fingerprint default to null and body defaults to an empty string.
     */
    suspend fun initOperation(
        sessionId: String,
        externalId: String,
        type: OperationType,
        customerId: String,
        steps: List<Step>?,
        sdkVersion: String,
        latitude: String? = null,
        longitude: String? = null,
        fingerprintData: FingerprintData? = null,
        body: String = "",
    ): String?

    fun createStep(
        stepId: String? = null,
        stepType: String,
        componentId: String,
        componentVersion: String,
        widgetId: String?,
        widgetVersion: String?,
    ): String

    /**
     * Expired, cancelled and error events each carry a reason string alongside the StepData, while
     * the success event takes none.
     */
    fun stepExpiredEvent(stepData: StepData, reason: String)

    fun stepCancelledEvent(stepData: StepData, reason: String)

    fun stepErrorEvent(stepData: StepData, reason: String)

    fun stepSucceedEvent(stepData: StepData)

    fun sendAdvanceTrackingEvent(eventJson: String, stepData: StepData)

    /**
     * The asset goes as raw bytes, with its asset type and content type passed as separate
     * strings.
     */
    fun sendAssetTracking(
        stepData: StepData,
        bytes: ByteArray,
        assetType: String,
        contentType: String,
    )

    fun sendOcrData(stepData: StepData, personalData: PersonalData, ocrMap: Map<String, String>)

    fun sendFlowEvent(flowId: String)

    fun signatureEvent(signatureProofResult: SignatureProofResult)

    fun closeSession()

    fun setCustomerId(customerId: String)

}
