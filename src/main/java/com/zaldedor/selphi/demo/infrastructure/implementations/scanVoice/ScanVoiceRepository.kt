/*
 * Runs the voice scan through ISDKManager and turns its SdkResult into a WidgetResponse. On
 * success the audios go through toBase64Array; on error the VoiceError is mapped to the matching
 * WidgetErrorType. scanVoice passes trackOperation and phrases on unchanged and handles both
 * outcomes in one exhaustive when, while parseScanVoiceError holds the error table.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.scanVoice

import com.zaldedor.core.data.SdkResult
import com.zaldedor.selphi.demo.domain.entities.scanVoice.ScanVoiceResponse
import com.zaldedor.selphi.demo.domain.repositories.scanVoice.IScanVoiceRepository
import com.zaldedor.selphi.demo.domain.widget.WidgetErrorType
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse
import com.zaldedor.selphi.demo.infrastructure.core.extensions.toBase64Array
import com.zaldedor.selphi.demo.infrastructure.implementations.sdk.ISDKManager
import com.zaldedor.voice_component.data.result.VoiceError

// Repositorio que ejecuta el ScanVoice mediante el SDK
class ScanVoiceRepository(
    private val sdkManager: ISDKManager
) : IScanVoiceRepository {

    /**
     * Both parameters go straight to the SDK, and a null phrases is not checked here.
     */
    override suspend fun scanVoice(
        trackOperation: Boolean,
        phrases: Array<String>?
    ): WidgetResponse<ScanVoiceResponse> =
        when (val result = sdkManager.scanVoice(trackOperation, phrases)) {
            is SdkResult.Error -> {
                parseScanVoiceError(result.error)
            }

            is SdkResult.Success -> {
                // The audios from the SDK are converted with toBase64Array before they reach the
                // domain response.
                WidgetResponse.Success(
                    value = ScanVoiceResponse(
                        audios = result.data.audios.toBase64Array()
                    )
                )
            }
        }

    /**
     * Maps each VoiceError subtype to one WidgetErrorType. The when has no else, so adding a
     * VoiceError subtype stops compilation until a case is added here. Most names match, but
     * INITIALIZATION_ERROR becomes CONTROL_NOT_INITIALIZATED_ERROR, INTERNAL_LICENSE_ERROR becomes
     * LICENSE_ERROR and ACTIVITY_RESULT_MSG_ERROR becomes ACTIVITY_RESULT_ERROR.
     */
    private fun parseScanVoiceError(error: VoiceError): WidgetResponse.Failure<ScanVoiceResponse> =
        WidgetResponse.Failure(
            exceptionType = when (error) {
                is VoiceError.INITIALIZATION_ERROR -> WidgetErrorType.CONTROL_NOT_INITIALIZATED_ERROR
                is VoiceError.CANCEL_BY_USER -> WidgetErrorType.CANCEL_BY_USER
                is VoiceError.CANCEL_LAUNCH -> WidgetErrorType.CANCEL_LAUNCH
                is VoiceError.INTERNAL_LICENSE_ERROR -> WidgetErrorType.LICENSE_ERROR
                is VoiceError.NO_DATA_ERROR -> WidgetErrorType.NO_DATA_ERROR
                is VoiceError.PERMISSION_DENIED -> WidgetErrorType.PERMISSION_DENIED
                is VoiceError.TIMEOUT -> WidgetErrorType.TIMEOUT
                is VoiceError.FLOW_ERROR -> WidgetErrorType.FLOW_ERROR
                is VoiceError.FETCH_DATA_ERROR -> WidgetErrorType.FETCH_DATA_ERROR
                is VoiceError.ACTIVITY_RESULT_MSG_ERROR -> WidgetErrorType.ACTIVITY_RESULT_ERROR
                is VoiceError.APPLICATION_CONTEXT_ERROR -> WidgetErrorType.APPLICATION_CONTEXT_ERROR
                is VoiceError.COMPONENT_LICENSE_ERROR -> WidgetErrorType.COMPONENT_LICENSE_ERROR
                is VoiceError.EMPTY_LICENSE -> WidgetErrorType.EMPTY_LICENSE
                is VoiceError.MANAGER_NOT_INITIALIZED -> WidgetErrorType.MANAGER_NOT_INITIALIZED
                is VoiceError.OPERATION_NOT_CREATED -> WidgetErrorType.OPERATION_NOT_CREATED
            }
        )
}
