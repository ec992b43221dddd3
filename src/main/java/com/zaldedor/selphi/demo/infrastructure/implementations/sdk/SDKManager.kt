/*
 * Connects the app to the identity SDK. It first initializes the SDK with online licensing and a
 * tracking controller, then runs face or voice captures, each under an authentication operation
 * opened for the stored user login. The store repository links the steps: it supplies the tenant
 * id and login and keeps the id of the latest operation. The usingBiometricId flag selects
 * SDKController.launch or launchMethod and also sets enableTracking on the operation.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.sdk

import android.app.Application
import android.util.Log

import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.SdkApplication
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.Step
import com.zaldedor.sdk.SDKController
import com.zaldedor.sdk.data.EnvironmentLicensingData
import com.zaldedor.sdk.data.LicensingOnline
import com.zaldedor.sdk.data.OperationResult
import com.zaldedor.sdk.data.SdkConfigurationData
import com.zaldedor.sdk.data.SdkError
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.infrastructure.core.extensions.value
import com.zaldedor.selphi_component.SelphiController
import com.zaldedor.selphi_component.data.configuration.SelphiConfigurationData
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult
import com.zaldedor.tracking_component.TrackingController
import com.zaldedor.tracking_component.TrackingErrorController
import com.zaldedor.voice_component.VoiceController
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.data.result.VoiceResult

/**
 *  Implementation for ISDKManager
 */

class SDKManager(
    private val application: Application,
    private val licensingApiKey: String,
    private val licensingUrl: String,
    private val storeFilesRepository: IStoreFilesRepository
) : ISDKManager {

    /**
     * This resource archive name is passed to Selphi as resourcesPath.
     */
    private val selphiResources = "selphi-resources.zip"

    /**
     * Licensing is built from the constructor's URL and API key. The outcome of initSdk is only
     * logged, so a failed initialization is never reported to the caller.
     */
    override suspend fun initTrackingSdk() {
        val sdkApplication = SdkApplication(application)
        val licensing = LicensingOnline(
            environmentLicensingData = EnvironmentLicensingData(
                environmentURL = licensingUrl,
                apiKey = licensingApiKey
            )
        )

        val trackingController = TrackingController()
        // The tenant id is read from the store under TENANT_ID at init time, so a tenant id saved
        // later does not reach this controller.
        trackingController.setTenantIdDemo(storeFilesRepository.get(StoreFilesKeys.TENANT_ID, String::class.java).value())
        val componentsControllers = trackingController

        val sdkConfigurationData = SdkConfigurationData(
            sdkApplication = sdkApplication,
            licensing = licensing,
            false,
            trackingController = componentsControllers
        )

        val result = SDKController.initSdk(sdkConfigurationData)
        when(result) {
            is SdkResult.Success -> {
                Log.d("SDK_MANAGER", "APP: INIT SDK: OK")
            }
            is SdkResult.Error ->  {
                Log.d("SDK_MANAGER", "APP: INIT SDK: KO - ${result.error}")
            }
        }
    }

    /**
     * Launches a tracking error controller that only logs, then opens an AUTHENTICATION operation
     * for the stored USER_LOGIN. The operation result is returned unchanged on both success and
     * error.
     */
    override suspend fun trackOperation(usingBiometricId: Boolean, usingVoiceComponent: Boolean): SdkResult<OperationResult, SdkError> {
        val trackingErrorController = TrackingErrorController {
            Log.d("SDK_MANAGER", "TRACKING_ERROR : $it" )
        }
        if (usingBiometricId) { SDKController.launch(trackingErrorController) }
        else { SDKController.launchMethod(trackingErrorController) }

        // With usingVoiceComponent false, no steps argument is passed. With true, the operation
        // gets the single step VOICE_COMPONENT.
        val result = if (!usingVoiceComponent) {
            SDKController.newOperation(
                operationType = OperationType.AUTHENTICATION,
                customerId = storeFilesRepository.get(StoreFilesKeys.USER_LOGIN, String::class.java).value(),
                enableTracking = usingBiometricId)
        } else {
            SDKController.newOperation(
                operationType = OperationType.AUTHENTICATION,
                customerId = storeFilesRepository.get(StoreFilesKeys.USER_LOGIN, String::class.java).value(),
                steps = listOf(Step.VOICE_COMPONENT),
                enableTracking = usingBiometricId)
        }

        return when (result) {
            is SdkResult.Error -> {
                Log.d("SDK_MANAGER", "APP: NEW OPERATION ERROR: ${result.error}")
                result
            }
            is SdkResult.Success -> {
                Log.d("SDK_MANAGER", "APP: NEW OPERATION OK")

                // This overwrites any previous operation id, so only the most recent successful
                // operation is kept.
                storeFilesRepository.set(StoreFilesKeys.TRACKING_OPERATION_ID, result.data.operationId)
                result
            }
        }
    }

    override suspend fun scanFace(usingBiometricId: Boolean): SdkResult<SelphiResult, SelphiError> {
        // Passing false opens an operation without the voice step.
        val res = trackOperation(usingBiometricId, false)
        if (res is SdkResult.Error)
            // The SDK error is logged inside trackOperation but replaced here by an initialization
            // error with an empty message, so the capture is never launched.
            return SdkResult.Error(SelphiError.INITIALIZATION_ERROR(""))

        val componentData = SelphiConfigurationData(
            showDiagnostic = true,
            showPreviousTip = true,
            resourcesPath = selphiResources
        )

        val selphiController = SelphiController(componentData)
        // The same flag chooses the launch method as in trackOperation, so the capture and its
        // operation go through the same entry point.
        val resultFaceScan =  if (usingBiometricId) { SDKController.launch(selphiController) }
        else { SDKController.launchMethod(selphiController) }
        return resultFaceScan
    }

    override suspend fun scanVoice(usingBiometricId: Boolean, voicePhrases: Array<String>?): SdkResult<VoiceResult, VoiceError> {
        // Passing true adds the voice step to the operation. Any failure becomes a VoiceError
        // initialization error with an empty message.
        val res = trackOperation(usingBiometricId, true)
        if (res is SdkResult.Error)
            return SdkResult.Error(VoiceError.INITIALIZATION_ERROR(""))

        // With enableQualityCheck set, every entry in voicePhrases is checked.
        val componentData = VoiceConfigurationData(
            voicePhrases ?: emptyArray(),
            true,
            enableQualityCheck = true)
        // A null voicePhrases reaches the configuration as an empty array, not null.
        val voiceController = VoiceController(componentData)

        val resultVoiceScan = if (usingBiometricId) { SDKController.launch(voiceController) }
        else { SDKController.launchMethod(voiceController) }
        // The launch result is cast to the voice result and error pair that the interface
        // declares. The cast is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        return resultVoiceScan as SdkResult<VoiceResult, VoiceError>
    }
}
