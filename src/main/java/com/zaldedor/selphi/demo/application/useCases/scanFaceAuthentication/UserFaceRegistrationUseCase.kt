/*
 * Runs a face registration: it scans a face, checks the captured image for liveness, and stores
 * the image when that check passes. userFaceRegistration creates a state flow that starts at
 * Start, launches the chain on an IO coroutine and returns the flow at once, so callers watch
 * progress instead of waiting for a result. scanFace sets Loading once the scan returns. It then
 * either publishes Finish with a mapped failure or passes the image to checkLiveness, which passes
 * it on to setFace. Each outcome handled here ends with one Finish holding Success(true) or a
 * Failure that carries an exception.
 */
package com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication

import com.zaldedor.core.data.OperationType
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.domain.entities.scanFace.ScanFaceResponse
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.repositories.liveness.ICheckLivenessRepository
import com.zaldedor.selphi.demo.domain.repositories.scanFace.IScanFaceRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.widget.WidgetErrorType
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationCancelledByUserException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationTimeoutException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.VideoSpoofDetectedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UserFaceRegistrationUseCase(
    private val scanFaceRepository: IScanFaceRepository,
    private val checkLivenessRepository: ICheckLivenessRepository,
    private val storeFilesRepository: IStoreFilesRepository
) : IUserFaceRegistrationUseCase {

    /**
     * Coroutine in which the use case for the registration process begins. This means:
     * 1.- Scan face
     * 2.- Check face liveness
     * 3.- Process the results and publish the final state
     */
    override suspend fun userFaceRegistration(): StateFlow<UserFaceUIState> {
        // Each call gets its own flow, so separate registrations never share state.
        val uiState = MutableStateFlow<UserFaceUIState>(UserFaceUIState.Start)
        // The launched job is not awaited, so the flow is returned while the scan is still running
        // and a collector first sees Start.
        CoroutineScope(Dispatchers.IO).launch {
            scanFace(uiState)
        }

        return uiState
    }

    //region scanFace
    /**
     * Scans the face and sends the resulting image to checkLiveness. Scan failures are
     * mapped to the matching exception and published as the final state.
     */

    private suspend fun scanFace(
        uiState: MutableStateFlow<UserFaceUIState>
    ) {

        val isTestScanFace = false

        val widgetResponse =
            scanFaceRepository.scanFace(
                isTestScanFace,
                operationType = OperationType.AUTHENTICATION
            )
        // Loading is set only after the scan call returns, so the state stays Start during the
        // scan itself.
        uiState.value = UserFaceUIState.Loading
        when (widgetResponse) {
            is WidgetResponse.Failure -> {
                // Cancel and bad extractor configuration both become a cancelled-by-user
                // exception, and timeout and spoof each get their own type. Any other error type
                // becomes a generic UserAuthenticationException.
                val exception = when (widgetResponse.exceptionType) {
                    WidgetErrorType.CANCEL_BY_USER,
                    WidgetErrorType.BAD_EXTRACTOR_CONFIGURATION_ERROR ->
                        UserAuthenticationCancelledByUserException()

                    WidgetErrorType.TIMEOUT ->
                        UserAuthenticationTimeoutException()

                    WidgetErrorType.SPOOF_DETECTED ->
                        VideoSpoofDetectedException()

                    else ->
                        UserAuthenticationException()
                }
                val result =
                    exception.let { ServiceResultDto.Failure<Boolean>(it) }
                uiState.value = UserFaceUIState.Finish(result)
            }

            is WidgetResponse.Success -> {
                // Only the image string from the scan response is passed on to the liveness check.
                val response: ScanFaceResponse = widgetResponse.value as ScanFaceResponse
                val image = response.image

                checkLiveness(uiState = uiState, image = image)
            }
        }
    }

    //endregion

    //region checkLiveness
    private suspend fun checkLiveness(
        uiState: MutableStateFlow<UserFaceUIState>,
        image: String
    ) {
        // The details of a liveness service failure are not kept, and any failure is published as
        // a generic UserAuthenticationException.
        val result = checkLivenessRepository.checkLiveness(image)
        when (result) {
            is ServiceResult.Failure -> {
                uiState.value = UserFaceUIState.Finish(
                    UserAuthenticationException().let {
                        ServiceResultDto.Failure<Boolean>(
                            it
                        )
                    }
                )
            }

            is ServiceResult.Success -> {
                setFace(
                    uiState = uiState,
                    checkLivenessResult = result,
                    image = image
                )
            }
        }
    }
    //endregion

    //region Set Data
    /**
     * FinalState: stores the face image if the liveness check passed and publishes the result.
     */
    private fun setFace(
        uiState: MutableStateFlow<UserFaceUIState>,
        checkLivenessResult: ServiceResult.Success<Boolean>,
        image: String
    ) {
        // A successful liveness call can still return false. In that case nothing is stored, and
        // the outcome is the same generic failure as a service failure.
        if (checkLivenessResult.value) {
            // The image is stored under FACE before Finish is published, so a collector that
            // reacts to Success can read it.
            storeFilesRepository.set(StoreFilesKeys.FACE, image)
            uiState.value = UserFaceUIState.Finish(
                ServiceResultDto.Success(true)
            )
        } else {
            uiState.value = UserFaceUIState.Finish(
                UserAuthenticationException().let {
                    ServiceResultDto.Failure<Boolean>(
                        it
                    )
                }
            )
        }
    }
    //endregion

}
