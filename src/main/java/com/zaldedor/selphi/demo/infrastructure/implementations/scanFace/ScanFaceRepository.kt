/*
 * Turns the outcome of the SDK's face scan into a WidgetResponse for the domain layer. A success
 * carries the best captured image as Base64. An error goes through parseSelphiError, which maps
 * each SelphiError to a WidgetErrorType. For the CANCEL_BY_USER and TIMEOUT errors,
 * parseLivenessDiagnostic is checked first, so that a spoofing or dubious liveness result becomes
 * SPOOF_DETECTED.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.scanFace

import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.SdkResult
import com.zaldedor.selphi.demo.domain.entities.scanFace.ScanFaceResponse
import com.zaldedor.selphi.demo.domain.repositories.scanFace.IScanFaceRepository
import com.zaldedor.selphi.demo.domain.widget.WidgetErrorType
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse
import com.zaldedor.selphi.demo.infrastructure.core.extensions.toBase64
import com.zaldedor.selphi.demo.infrastructure.implementations.sdk.ISDKManager
import com.zaldedor.selphi_component.data.result.LivenessDiagnostic
import com.zaldedor.selphi_component.data.result.SelphiError

class ScanFaceRepository(
    private val sdkManager: ISDKManager
) : IScanFaceRepository {

    override suspend fun scanFace(
        trackOperation: Boolean,
        operationType: OperationType
    ): WidgetResponse<ScanFaceResponse> {
        val result = sdkManager.scanFace(trackOperation)
        // This `when` is an expression with no else branch, so SdkResult must be exhaustively
        // covered by Error and Success.
        return when (result) {
            is SdkResult.Error -> parseSelphiError(result.error)
            is SdkResult.Success -> {
                // A Success whose bestImage is null throws a NullPointerException here instead of
                // becoming a Failure.
                val bestImage = result.data.bestImage!!
                val scanFaceResponse = ScanFaceResponse(bestImage.bitmap.toBase64())
                WidgetResponse.Success(scanFaceResponse)
            }
        }
    }

    private fun parseSelphiError(error: SelphiError): WidgetResponse.Failure<ScanFaceResponse> {
        // Has no else branch, so a new SelphiError subtype will not compile until it is mapped
        // here. Most cases map one-to-one by name. ACTIVITY_RESULT_MSG_ERROR and
        // WIDGET_RESULT_DATA_ERROR both fall back to UNKNOWN_ERROR. NO_ERROR still ends up as a
        // Failure.
        val widgetErrorType = when (error) {
            is SelphiError.TEMPLATE_ERROR -> WidgetErrorType.TEMPLATE_ERROR
            is SelphiError.FETCH_DATA_ERROR -> WidgetErrorType.FETCH_DATA_ERROR
            is SelphiError.INITIALIZATION_ERROR -> WidgetErrorType.INITIALIZATION_ERROR
            is SelphiError.UNKNOWN_ERROR -> WidgetErrorType.UNKNOWN_ERROR
            is SelphiError.CANCEL_BY_USER -> parseLivenessDiagnostic(error.livenessDiagnostic) ?: WidgetErrorType.CANCEL_BY_USER
            is SelphiError.NO_DATA_ERROR -> WidgetErrorType.NO_DATA_ERROR
            is SelphiError.FLOW_ERROR -> WidgetErrorType.FLOW_ERROR
            is SelphiError.EXTRACTION_LICENSE_ERROR -> WidgetErrorType.EXTRACTION_LICENSE_ERROR
            is SelphiError.CAMERA_PERMISSION_DENIED -> WidgetErrorType.CAMERA_PERMISSION_DENIED
            is SelphiError.CANCEL_LAUNCH -> WidgetErrorType.CANCEL_LAUNCH
            is SelphiError.CONTROL_NOT_INITIALIZATED_ERROR -> WidgetErrorType.CONTROL_NOT_INITIALIZATED_ERROR
            is SelphiError.BAD_EXTRACTOR_CONFIGURATION_ERROR -> WidgetErrorType.BAD_EXTRACTOR_CONFIGURATION_ERROR
            is SelphiError.ACTIVITY_RESULT_ERROR -> WidgetErrorType.ACTIVITY_RESULT_ERROR
            is SelphiError.RESOURCES_NOT_FOUND -> WidgetErrorType.RESOURCES_NOT_FOUND
            is SelphiError.NO_ERROR -> WidgetErrorType.NO_ERROR
            is SelphiError.TIMEOUT -> parseLivenessDiagnostic(error.livenessDiagnostic) ?: WidgetErrorType.TIMEOUT
            is SelphiError.HARDWARE_ERROR -> WidgetErrorType.HARDWARE_ERROR
            is SelphiError.UNEXPECTED_CAPTURE_ERROR -> WidgetErrorType.UNEXPECTED_CAPTURE_ERROR
            is SelphiError.SETTINGS_PERMISSION_ERROR -> WidgetErrorType.SETTINGS_PERMISSION_ERROR
            is SelphiError.ACTIVITY_RESULT_MSG_ERROR -> WidgetErrorType.UNKNOWN_ERROR
            is SelphiError.WIDGET_RESULT_DATA_ERROR -> WidgetErrorType.UNKNOWN_ERROR
            is SelphiError.APPLICATION_CONTEXT_ERROR -> WidgetErrorType.APPLICATION_CONTEXT_ERROR
            is SelphiError.COMPONENT_LICENSE_ERROR -> WidgetErrorType.COMPONENT_LICENSE_ERROR
            is SelphiError.EMPTY_LICENSE -> WidgetErrorType.EMPTY_LICENSE
            is SelphiError.MANAGER_NOT_INITIALIZED -> WidgetErrorType.MANAGER_NOT_INITIALIZED
            is SelphiError.OPERATION_NOT_CREATED -> WidgetErrorType.OPERATION_NOT_CREATED
        }

        // Every error path returns a Failure with the chosen type, including a NO_ERROR input.
        return WidgetResponse.Failure(widgetErrorType)
    }

    /**
     * Returns SPOOF_DETECTED only for the UnsuccessOPDubious and UnsuccessOPSpoofing diagnostics.
     * For any other diagnostic, or for null, it returns null, which lets the caller's elvis keep
     * its default. For example, TIMEOUT with UnsuccessOPSpoofing gives SPOOF_DETECTED, while
     * TIMEOUT with a null diagnostic gives TIMEOUT.
     */
    private fun parseLivenessDiagnostic(livenessDiagnostic: LivenessDiagnostic?): WidgetErrorType? {
        return when (livenessDiagnostic) {
            LivenessDiagnostic.UnsuccessOPDubious,
            LivenessDiagnostic.UnsuccessOPSpoofing -> {
                WidgetErrorType.SPOOF_DETECTED
            }

            else -> null
        }
    }
}
