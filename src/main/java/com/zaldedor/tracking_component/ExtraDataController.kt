package com.zaldedor.tracking_component

import android.os.Parcelable
import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.tracking.TrackingError
import com.zaldedor.core.data.tracking.TrackingResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.tokenize_component.TokenizeController
import com.zaldedor.tracking_component.model.ExtraData
import com.zaldedor.tracking_component.model.license.TrackingLicense
import kotlinx.serialization.json.Json

/**
 * Controller responsible for the Tracking operation flow.
 * Validates the internal tracking license, tokenizes data and returns tracking metadata.
 */
class ExtraDataController : IMethodable<SdkResult<TrackingResult, TrackingError>> {
    override var sdkDataManager: ISdkDataManager? = null
    override var trackingController: ITrackingController? = null
    override var analyticsController: IAnalyticsController? = null
    private val licenseCheckerController = LicenseCheckerController()


    /**
     * Starts the tracking flow and returns a [TrackingResult].
     */
    override suspend fun start(): SdkResult<TrackingResult, TrackingError> {
        // CHECK APP ID -> Verificamos que exista un appid válido
        if(AppContext.appId.isEmpty()) {
            // The checks run in this order so the steps below can dereference sdkDataManager with
            // !!.
            return SdkResult.Error(TrackingError.APPLICATION_CONTEXT_ERROR())
        }

        // CHECK MANAGER -> Verificamos que exista el SdkDataManager
        if(sdkDataManager == null) {
            return SdkResult.Error(TrackingError.MANAGER_NOT_INITIALIZED())
        }

        // CHECK LICENSE -> Verificamos la licencia
        if(sdkDataManager!!.license.isEmpty()) {
            return SdkResult.Error(TrackingError.EMPTY_LICENSE())
        }

        // CHECK LICENSE -> Verificamos la licencia
        // Check specific component license
        val componentCheckResult = licenseCheckerController.checkComponentLicense(
            "com.zaldedor.tracking_component",
            sdkDataManager!!.license,
            TrackingLicense::class
        )

        // The first failing check decides the error; the license checker's error name is forwarded
        // in COMPONENT_LICENSE_ERROR.
        if (componentCheckResult is com.zaldedor.license_checker_component.data.LicenseCheckerResult.Error) {
            return SdkResult.Error(TrackingError.COMPONENT_LICENSE_ERROR(componentCheckResult.error.name))
        }

        // Obtain license information.
        val successComponentCheckResult = componentCheckResult as com.zaldedor.license_checker_component.data.LicenseCheckerResult.Success<TrackingLicense>
        // The tokenizer is built from the same license string the component check accepted.
        val tokenizeController = TokenizeController(sdkDataManager?.license ?: "")
        // clientId, apiKey and clientSecret fall back to empty strings when the license omits
        // them; url and tenantId pass through unchanged.
        val extraData = ExtraData(
            family = sdkDataManager!!.operationType.name,
            operationId = sdkDataManager!!.operationId,
            sessionId = sdkDataManager!!.sessionId,
            ZALDEDOR_SELPHID_TRACKING_URL_KEY = successComponentCheckResult.data.url,
            ZALDEDOR_SELPHID_TRACKING_USER_KEY = successComponentCheckResult.data.clientId ?: "",
            ZALDEDOR_SELPHID_TRACKING_API_KEY = successComponentCheckResult.data.apiKey ?: "",
            ZALDEDOR_SELPHID_TRACKING_PASSWORD_KEY = successComponentCheckResult.data.clientSecret ?: "",
            ZALDEDOR_SELPHID_TRACKING_TENANT_UUID = successComponentCheckResult.data.tenantId
        )

        // Tokenize extra data.
        val json = Json
        val jsonData = json.encodeToString(ExtraData.serializer(), extraData)

        // The JSON string, not the ExtraData object, is tokenized under the "ExtraData" label, and
        // only the resulting token reaches TrackingResult.
        val tokenResult = tokenizeController.tokenizeStringMapData(jsonData, "ExtraData")

        return when (tokenResult) {
            is com.zaldedor.tokenize_component.data.TokenizeResult.Error ->
                SdkResult.Error(TrackingError.TOKENIZER_ERROR(tokenResult.error.name))
            is com.zaldedor.tokenize_component.data.TokenizeResult.Success ->
                SdkResult.Success(TrackingResult(tokenResult.data))
        }
    }
}
