/*
 * Wraps a tracking widget controller behind ITrackingController, choosing the widget type from the
 * license that start validates. start stores the license, checks it, picks the tenant and
 * credentials, builds either a TrackingXWidgetController (IDV license) or a
 * TrackingWidgetController, wires its error callback and starts it. Every later step, event and
 * asset method forwards to that widget through a null-safe call, so such calls are dropped until
 * start has created a widget. The stored idvLicense also decides which asset and advance-tracking
 * events get through.
 */
package com.zaldedor.tracking_component

import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.PersonalData
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.Step
import com.zaldedor.core.data.StepData
import com.zaldedor.core.data.tracking.TrackingError
import com.zaldedor.core.data.tracking.TrackingResult
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.tracking.widget.IBaseTrackingWidgetController
import com.zaldedor.tracking.widget.TrackingWidgetController
import com.zaldedor.tracking.widget.TrackingXWidgetController
import com.zaldedor.tracking.widget.data.IdvData
import com.zaldedor.tracking.widget.data.SignatureProofResult
import com.zaldedor.tracking.widget.data.TrackingCredentials
import com.zaldedor.tracking.widget.data.TrackingWidgetResult
import com.zaldedor.tracking_component.model.license.Idv
import com.zaldedor.tracking_component.model.license.TrackingLicense
import com.zaldedor.tracking_component.model.toSdkTrackingError
import com.zaldedor.tracking_component.model.toWidgetPersonalData
import com.zaldedor.tracking_component.model.toWidgetStep
import com.zaldedor.tracking_component.model.toWidgetStepData

import io.github.aakira.napier.Napier

class TrackingController(
    private val retryCount: Int = 3,
    private val retryDelay: Long = 1000,
    private val enabledUploadAssets: Boolean? = null
): ITrackingController {
    /**
     * Null until setupLicenseAndToken builds it, and replaced on each successful license check.
     */
    private var widgetController: IBaseTrackingWidgetController? = null

    /**
     * May be null, in which case logTrackingError only logs the error.
     */
    private var trackingError: ((TrackingError) -> Unit)? = null

    private var license: String? = null
    /**
     * Re-read from the license on every start; non-null lets clip assets through and blocks
     * advance tracking events.
     */
    private var idvLicense: Idv? = null

    /**
     * An empty value keeps the licensed tenant; it is read only inside setupLicenseAndToken, so it
     * has to be set before start to have any effect.
     */
    private var tenantIdDemo: String = ""

    override fun getTenantIdDemo(): String = tenantIdDemo

    override fun setTenantIdDemo(tenantId: String) {
        tenantIdDemo = tenantId
    }

    override fun setTrackingError(listener: (TrackingError) -> Unit) {
        trackingError = listener
        // Re-wires an existing widget at once; otherwise setupLicenseAndToken wires it later.
        // Either way the callback goes through logTrackingError, which reads the field, so the
        // latest listener is the one invoked.
        widgetController?.setTrackingError { trackingError ->
            logTrackingError(trackingError.toSdkTrackingError())
        }
    }

    override suspend fun start(license: String, debugMode: Boolean): SdkResult<TrackingResult, TrackingError> {
        printComponentInfo()
        // Must be stored first because setupLicenseAndToken reads the license from this field
        // instead of taking it as an argument.
        this.license = license
        return setupLicenseAndToken(debugMode)
    }

    /**
     * Shared by license failures and widget errors, which are first converted with
     * toSdkTrackingError.
     */
    private fun logTrackingError(trackingErrorData: TrackingError){
        Napier.d("TRACKING ERROR: ${trackingErrorData.name}")
        trackingError?.invoke(trackingErrorData)
    }

    /**
     * A failed license check returns LICENSE_ERROR before any widget is built, leaving
     * widgetController as it was; otherwise the widget is rebuilt, started, and its result mapped
     * to an SdkResult.
     */
    private suspend fun setupLicenseAndToken(debugMode: Boolean): SdkResult<TrackingResult, TrackingError> {
        val licenseResult = LicenseCheckerController().checkComponentLicense(
            "com.zaldedor.tracking_component", license, TrackingLicense::class
        )
        if (licenseResult is LicenseCheckerResult.Error) {
            logTrackingError(TrackingError.LICENSE_ERROR())
            return SdkResult.Error(TrackingError.LICENSE_ERROR())
        }
        val licenseData = (licenseResult as LicenseCheckerResult.Success<TrackingLicense>).data

        var tenantId = licenseData.tenantId
        // A valid demo license lets tenantIdDemo replace the licensed tenant
        if(tenantIdDemo.isNotEmpty() && LicenseCheckerController().checkComponentLicense(
                "com.zaldedor.demo", license, String ::class
            ) is LicenseCheckerResult.Success) {
            tenantId = tenantIdDemo
        }

        // A non-empty apiKey takes precedence; for example, apiKey "" with a clientId and
        // clientSecret yields ClientCredentials.
        val credentials = if (!licenseData.apiKey.isNullOrEmpty()) {
            TrackingCredentials.ApiKey(apiKey = licenseData.apiKey!!)
        } else {
            TrackingCredentials.ClientCredentials(
                clientId = licenseData.clientId!!,
                clientSecret = licenseData.clientSecret!!
            )
        }

        idvLicense = licenseData.idv
        idvLicense?.let { idv ->
            Napier.d { "TRACKING: IDV license" }
            Napier.d { "EnabledUploadAssets param: $enabledUploadAssets" }
            Napier.d { "EnabledUploadAssets license: ${licenseData.enabledUploadAssets}" }
            val applicationContext = AppContext.context
            // The constructor argument wins, then the license value, then true; for example, a
            // null argument with a license value of false gives false.
            val enableUploadAssets = enabledUploadAssets ?: licenseData.enabledUploadAssets ?: true
            widgetController = TrackingXWidgetController(
                applicationContext,
                retryCount,
                retryDelay,
                enableUploadAssets,
                IdvData(idv.key, idv.iv)
            )
        } ?: run {
            Napier.d("TRACKING: Non-IDV license")
            val applicationContext = AppContext.context
            widgetController = TrackingWidgetController(applicationContext, retryCount, retryDelay)
        }

        // Done after both branches so errors from the new widget reach logTrackingError even when
        // setTrackingError was called before start.
        widgetController?.setTrackingError { trackingError ->
            logTrackingError(trackingError.toSdkTrackingError())
        }

        val widgetResult = widgetController!!.start(licenseData.url, tenantId, credentials, debugMode)
        // Widget errors are converted with toSdkTrackingError, and success data is wrapped in
        // TrackingResult.
        return when(widgetResult) {
            is TrackingWidgetResult.Error -> SdkResult.Error(widgetResult.error.toSdkTrackingError())
            is TrackingWidgetResult.Success -> SdkResult.Success(TrackingResult(widgetResult.data))
        }
    }

    override fun setCustomerId(customerId: String?) {
        // A null customer id is sent to the widget as an empty string.
        widgetController?.setCustomerId(customerId.orEmpty())
    }

    override fun createStep(
        stepId: String?,
        stepType: String,
        componentId: String,
        componentVersion: String,
        widgetId: String?,
        widgetVersion: String?
    ) : String {
        // Gives the widget's step id, or an empty string when no widget exists yet.
        widgetController?.let {
            val step = it.createStep(stepId, stepType, componentId, componentVersion, widgetId, widgetVersion)
            Napier.d { "TRACKING: NEW Step $step" }
            return step
        }?: return ""
    }

    override suspend fun initOperation(
        sessionId: String,
        id: String,
        type: OperationType,
        customerId: String,
        steps: List<Step>?,
        body: String
    ): String {
        // Maps the core enum onto the widget's enum of the same names; because this when is an
        // expression, adding a core value stops compiling until it is mapped here.
        val operationType = when(type) {
            OperationType.ONBOARDING -> com.zaldedor.tracking.widget.data.OperationType.ONBOARDING
            OperationType.AUTHENTICATION -> com.zaldedor.tracking.widget.data.OperationType.AUTHENTICATION
        }
        // Returns an empty string when no widget exists or the widget gives no id. The version
        // string matches the one printed by printComponentInfo.
        return widgetController?.initOperation(
            sessionId,
            id,
            operationType,
            customerId,
            steps?.map { it.toWidgetStep() },
            "2.3.0-SNAPSHOT",
            body = body
        ).orEmpty()
    }

    override fun closeSession() {
        widgetController?.closeSession()
    }

    override fun sendFlowEvent(flowId: String) {
        widgetController?.sendFlowEvent(flowId)
    }

    override fun sendOcrData(stepData: StepData, personalData: PersonalData, ocrMap: Map<String, String>) {
        widgetController?.sendOcrData(stepData.toWidgetStepData(), personalData.toWidgetPersonalData(), ocrMap)
    }

    override fun stepCancelledEvent(stepData: StepData, reason: String) {
        widgetController?.stepCancelledEvent(stepData.toWidgetStepData(), reason)
    }

    override fun stepSucceedEvent(stepData: StepData) {
        widgetController?.stepSucceedEvent(stepData.toWidgetStepData())
    }

    override fun stepErrorEvent(stepData: StepData, reason: String) {
        widgetController?.stepErrorEvent(stepData.toWidgetStepData(), reason)
    }

    override fun stepExpiredEvent(stepData: StepData, reason: String) {
        widgetController?.stepExpiredEvent(stepData.toWidgetStepData(), reason)
    }

    override fun signatureSucceedEvent() {
        widgetController?.signatureEvent(SignatureProofResult.SUCCEED)
    }

    override fun signatureCancelledEvent() {
        widgetController?.signatureEvent(SignatureProofResult.CANCELLED)
    }

    override fun signatureErrorEvent() {
        widgetController?.signatureEvent(SignatureProofResult.ERROR)
    }

    override fun sendAssetTracking(stepData: StepData, bytes: ByteArray, assetType: String, contentType: String) {
        Napier.d { "TRACKING: sendAssetTracking " +
            "stepData: $stepData " +
            "assetType: $assetType " +
            "contentType: $contentType"}
        // Without an IDV license, SELFIE_CLIP and ID_CLIP assets are dropped before reaching the
        // widget; other asset types are still forwarded.
        if(idvLicense == null && assetType == "SELFIE_CLIP") {
            Napier.d { "TRACKING: sendAssetTracking - SELFIE_CLIP not supported in non-IDV license" }
            return
        }
        if(idvLicense == null && assetType == "ID_CLIP") {
            Napier.d { "TRACKING: sendAssetTracking - ID_CLIP not supported in non-IDV license" }
            return
        }
        widgetController?.sendAssetTracking(stepData.toWidgetStepData(), bytes, assetType, contentType)
    }

    override fun sendAdvanceTrackingEvent(eventJson: String, stepData: StepData) {
        // The reverse gate: advance tracking events go to the widget only when there is no IDV
        // license.
        idvLicense?.let {
            Napier.d { "TRACKING: AdvanceTracking not supported in IDV license" }
            return
        } ?: run {
            Napier.d { "TRACKING: sendAdvanceTracking" }
            widgetController?.sendAdvanceTrackingEvent(eventJson, stepData.toWidgetStepData())
        }
    }

    /**
     * Logged on every start; the component version here has to match the one passed to the widget
     * in initOperation.
     */
    private fun printComponentInfo() {
        val result: String = "TRACKING: \n" +
                "COMPONENT INFO: \n" +
                "Component name: tracking_component \n" +
                "Component version: 2.3.0-SNAPSHOT \n" +
                "Widget name: FPHITrackingWidget \n" +
                "Widget version: 1.1.8"
        Napier.d(result)
    }
}
