/*
 * Runs a face-authentication flow as a chain of suspend steps: scan a face, check the liveness of
 * the captured image, load the stored face, match the two, and publish progress and the outcome
 * through a StateFlow. userFaceVerification returns the flow at once in the Start state and runs
 * the chain on a new IO coroutine. The flow moves to Loading after a successful scan. Each path
 * that completes without throwing sets one Finish value. Each step calls the next only on success.
 * Before Finish is set, every path sends an onboarding-finish report, either "DENIED" with a
 * reason or "SUCCEEDED".
 */
package com.zaldedor.selphi.demo.application.useCases.scanFaceVerification

import com.zaldedor.core.data.OperationType
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceUIState
import com.zaldedor.selphi.demo.domain.entities.scanFace.ScanFaceResponse
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.repositories.liveness.ICheckLivenessRepository
import com.zaldedor.selphi.demo.domain.repositories.matchFaces.IMatchFacesRepository
import com.zaldedor.selphi.demo.domain.repositories.onboarding.ISendOnboardingFinishRepository
import com.zaldedor.selphi.demo.domain.repositories.scanFace.IScanFaceRepository
import com.zaldedor.selphi.demo.domain.repositories.trackAntiSpoofing.IAntiSpoofingRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.widget.WidgetErrorType
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse
import com.zaldedor.selphi.demo.infrastructure.api.onboarding.OnboardingFinishReasons
import com.zaldedor.selphi.demo.infrastructure.api.onboarding.OnboardingFinishRequestEntity
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationCancelledByUserException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationTimeoutException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.VideoSpoofDetectedException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The class holds only the injected repositories and keeps no mutable state, so each call works on
 * its own state flow.
 */
class UserFaceVerificationUseCase(
    private val scanFaceRepository: IScanFaceRepository,
    private val checkLivenessRepository: ICheckLivenessRepository,
    private val matchFacesRepository: IMatchFacesRepository,
    private val storeFilesRepository: IStoreFilesRepository,
    private val sendOnboardingFinishRepository: ISendOnboardingFinishRepository,
    private val antiSpoofingRepository: IAntiSpoofingRepository
) : IUserFaceVerificationUseCase {

    /**
     * Returns before any work is done, so callers must keep collecting the flow to see Loading and
     * Finish. The coroutine runs in a fresh scope, not the caller's, so cancelling the caller does
     * not stop it.
     */
    override suspend fun userFaceVerification(): StateFlow<UserFaceUIState> {
        // A StateFlow keeps only the latest value, so a collector that starts late may skip Start
        // or Loading and see only Finish.
        val faceUIState = MutableStateFlow<UserFaceUIState>(UserFaceUIState.Start)

        CoroutineScope(Dispatchers.IO).launch {
            scanFace(faceUIState)
        }

        return faceUIState
    }

    private suspend fun scanFace(faceUIState: MutableStateFlow<UserFaceUIState>) {

        val response = scanFaceRepository.scanFace(operationType = OperationType.AUTHENTICATION)

        when (response) {
            is WidgetResponse.Success -> {
                // Loading is set before the liveness, storage and matching calls, so the UI can
                // show progress while they run.
                faceUIState.value = UserFaceUIState.Loading
                checkLiveness(faceUIState, response)
            }

            is WidgetResponse.Failure -> {

                // This default error is kept only by the else branch; each named error type below
                // replaces it.
                var customError: Throwable = UserAuthenticationException()
                // Each branch of the when below assigns reason exactly once, so it is definitely
                // set before the report is built.
                val reason: OnboardingFinishReasons

                when (response.exceptionType) {
                    WidgetErrorType.CANCEL_BY_USER -> {
                        customError = UserAuthenticationCancelledByUserException()
                        reason = OnboardingFinishReasons.SELPHI_CANCEL_BY_USER
                    }

                    WidgetErrorType.BAD_EXTRACTOR_CONFIGURATION_ERROR -> {
                        customError = UserAuthenticationCancelledByUserException()
                        reason = OnboardingFinishReasons.SELPHI_CANCEL_BY_USER
                    }

                    WidgetErrorType.TIMEOUT -> {
                        customError = UserAuthenticationTimeoutException()
                        reason = OnboardingFinishReasons.SELPHI_TIMEOUT
                    }

                    WidgetErrorType.SPOOF_DETECTED -> {
                        customError = VideoSpoofDetectedException()
                        reason = OnboardingFinishReasons.SELPHI_INTERNAL_ERROR
                        // A spoof is also recorded through the anti-spoofing repository, while the
                        // finish reason stays the generic internal error.
                        antiSpoofingRepository.trackAntiSpoofing(true)
                    }

                    else -> reason = OnboardingFinishReasons.SELPHI_INTERNAL_ERROR
                }

                // The report call finishes before the state changes, so a collector sees Finish
                // only after the report returns.
                sendOnboardingFinishRepository.sendOnboardingFinish(
                    OnboardingFinishRequestEntity("DENIED", reason)
                )

                faceUIState.value =
                    UserFaceUIState.Finish(ServiceResultDto.Failure(customError))
            }
        }
    }

    private suspend fun checkLiveness(
        faceUIState: MutableStateFlow<UserFaceUIState>,
        scanFaceResult: WidgetResponse.Success<ScanFaceResponse>
    ) {

        // Liveness is checked on the scanned image alone; the same scan result is passed on to
        // matching.
        when (val response = checkLivenessRepository.checkLiveness(scanFaceResult.value.image)) {

            is ServiceResult.Failure -> {

                // A liveness service failure is reported as FACIAL_LIVENESS_ERROR, while a false
                // result below is reported as FACIAL_LIVENESS_NOT_PASSED. The UI gets the same
                // generic UserAuthenticationException in both cases.
                sendOnboardingFinishRepository.sendOnboardingFinish(
                    OnboardingFinishRequestEntity(
                        "DENIED",
                        OnboardingFinishReasons.FACIAL_LIVENESS_ERROR
                    )
                )

                faceUIState.value =
                    UserFaceUIState.Finish(ServiceResultDto.Failure(UserAuthenticationException()))
            }

            is ServiceResult.Success -> {

                val livenessResult = response.value
                if (livenessResult)
                    facialMatching(faceUIState, scanFaceResult)
                else {

                    sendOnboardingFinishRepository.sendOnboardingFinish(
                        OnboardingFinishRequestEntity(
                            "DENIED",
                            OnboardingFinishReasons.FACIAL_LIVENESS_NOT_PASSED
                        )
                    )

                    faceUIState.value =
                        UserFaceUIState.Finish(ServiceResultDto.Failure(UserAuthenticationException()))
                }
            }
        }
    }

    private suspend fun facialMatching(
        faceUIState: MutableStateFlow<UserFaceUIState>,
        scanFaceResult: WidgetResponse.Success<ScanFaceResponse>
    ) {

        // The reference face is read as a String under the FACE key and compared against the
        // freshly scanned image.
        when (val response = storeFilesRepository.get(StoreFilesKeys.FACE, String::class.java)) {
            is ServiceResult.Failure -> {

                sendOnboardingFinishRepository.sendOnboardingFinish(
                    OnboardingFinishRequestEntity(
                        "DENIED",
                        OnboardingFinishReasons.FACIAL_AUTHENTICATION_ERROR
                    )
                )

                faceUIState.value =
                    UserFaceUIState.Finish(ServiceResultDto.Failure(UserAuthenticationException()))
            }

            is ServiceResult.Success -> {

                val faceIDFile = response.value

                when (val match =
                    matchFacesRepository.matchFaces(scanFaceResult.value.image, faceIDFile)) {
                    is ServiceResult.Failure -> {

                        // A matching failure sends the same reason as a failed read of the stored
                        // face, so the report does not show which step failed.
                        sendOnboardingFinishRepository.sendOnboardingFinish(
                            OnboardingFinishRequestEntity(
                                "DENIED",
                                OnboardingFinishReasons.FACIAL_AUTHENTICATION_ERROR
                            )
                        )

                        faceUIState.value =
                            UserFaceUIState.Finish(ServiceResultDto.Failure(UserAuthenticationException()))
                    }
                    is ServiceResult.Success -> {

                        val matchResult = match.value
                        // Compares the enum constant's name case-insensitively with "Positive".
                        // For example, POSITIVE gives "POSITIVE" == "POSITIVE", which is true;
                        // NEGATIVE gives false.
                        val isPositive =
                            matchResult.authStatus.name.uppercase() == "Positive".uppercase()
                        if (isPositive)
                            sendOnboardingFinishRepository.sendOnboardingFinish(
                                OnboardingFinishRequestEntity(
                                    "SUCCEEDED"
                                )
                            )
                        else
                            sendOnboardingFinishRepository.sendOnboardingFinish(
                                OnboardingFinishRequestEntity(
                                    "DENIED",
                                    OnboardingFinishReasons.FACIAL_AUTHENTICATION_NOT_PASSED
                                )
                            )

                        // Unlike every other branch, a completed match ends as Success carrying
                        // the Boolean, so a non-match is Success(false) and not a Failure.
                        faceUIState.value = UserFaceUIState.Finish(
                            ServiceResultDto.Success(isPositive)
                        )
                    }
                }
            }
        }
    }
}
