/*
 * Runs voice authentication as a three-step pipeline and reports progress through a StateFlow. It
 * reads the stored voice template, records the user saying the given phrase, and matches the
 * recording against the template. Each step either hands its result to the next step or ends the
 * run. Every ending first sends an onboarding-finish report, DENIED with a reason on failure or
 * SUCCEEDED on a match. It then sets the flow to Finish with a failure or success DTO.
 */
package com.zaldedor.selphi.demo.application.useCases.authenticateVoice

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.voiceMatching.VoiceMatchingDto
import com.zaldedor.selphi.demo.application.mappers.voiceMatching.toDto
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.repositories.onboarding.ISendOnboardingFinishRepository
import com.zaldedor.selphi.demo.domain.repositories.scanVoice.IScanVoiceRepository
import com.zaldedor.selphi.demo.domain.repositories.voiceMatching.IVoiceMatchingRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.widget.WidgetErrorType
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse
import com.zaldedor.selphi.demo.infrastructure.api.onboarding.OnboardingFinishReasons
import com.zaldedor.selphi.demo.infrastructure.api.onboarding.OnboardingFinishRequestEntity
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationCancelledByUserException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AuthenticateVoiceUseCase(
    private val scanVoiceRepository: IScanVoiceRepository,
    private val storeFilesRepository: IStoreFilesRepository,
    private val voiceMatchingRepository: IVoiceMatchingRepository,
    private val sendOnboardingFinishRepository: ISendOnboardingFinishRepository
) : IAuthenticateVoiceUseCase {

    /**
     * Returns at once with a flow already holding Start, while the pipeline runs in a new
     * coroutine on the IO dispatcher. Callers must collect the flow to see the outcome. Because a
     * StateFlow keeps only its latest value, a slow collector may skip Start or Loading and see
     * only Finish.
     */
    override suspend fun authenticateVoice(phrase: String): StateFlow<UserVoiceUIState> {
        val authenticateVoiceUIState = MutableStateFlow<UserVoiceUIState>(UserVoiceUIState.Start)
        CoroutineScope(Dispatchers.IO).launch {
            getAudioTemplate(authenticateVoiceUIState, phrase)
        }
        return authenticateVoiceUIState
    }

    private suspend fun getAudioTemplate(
        authenticateVoiceUIState: MutableStateFlow<UserVoiceUIState>,
        phrase: String
    ) {
        // The template is read as a String under the VOICE key. If the read fails, the run ends
        // without recording, and the failure's exception type goes unchanged into the DTO.
        when (val serviceResult = storeFilesRepository.get(StoreFilesKeys.VOICE, String::class.java)) {
            is ServiceResult.Failure -> {
                sendOnboardingFinishRepository.sendOnboardingFinish(OnboardingFinishRequestEntity(
                    status = "DENIED",
                    reason = OnboardingFinishReasons.VOICE_INTERNAL_ERROR
                ))
                authenticateVoiceUIState.value = UserVoiceUIState.Finish(
                    ServiceResultDto.Failure<VoiceMatchingDto>(serviceResult.exceptionType))
            }
            is ServiceResult.Success -> {
                getScanVoice(authenticateVoiceUIState, phrase, serviceResult.value)
            }
        }
    }

    private suspend fun getScanVoice(
        authenticateVoiceUIState: MutableStateFlow<UserVoiceUIState>,
        phrase: String,
        audioTemplate: String
    ) {
        // Only the one requested phrase is passed, so the first returned audio is taken as its
        // recording.
        when (val scanVoiceWidgetResponse = scanVoiceRepository.scanVoice(phrases = arrayOf(phrase))) {
            is WidgetResponse.Success -> {
                // Loading is set only once a recording exists, so it covers the matching call that
                // follows.
                authenticateVoiceUIState.value = UserVoiceUIState.Loading
                val scanVoice = scanVoiceWidgetResponse.value.audios.first()
                getVoiceMatching(authenticateVoiceUIState, scanVoice, audioTemplate)
            }
            is WidgetResponse.Failure -> {
                // Cancel and timeout become dedicated exceptions so callers can tell them apart.
                // Any other widget error becomes a plain Exception whose message is the error
                // type's name. All of them are reported with the same internal-error reason.
                val exception = when (scanVoiceWidgetResponse.exceptionType) {
                    WidgetErrorType.CANCEL_BY_USER -> UserAuthenticationCancelledByUserException()
                    WidgetErrorType.TIMEOUT -> UserAuthenticationTimeoutException()
                    else -> Exception(scanVoiceWidgetResponse.exceptionType.name)
                }
                sendOnboardingFinishRepository.sendOnboardingFinish(OnboardingFinishRequestEntity(
                    status = "DENIED",
                    reason = OnboardingFinishReasons.VOICE_INTERNAL_ERROR
                ))
                authenticateVoiceUIState.value = UserVoiceUIState.Finish(
                    ServiceResultDto.Failure<VoiceMatchingDto>(exception))
            }
        }
    }

    private suspend fun getVoiceMatching(
        authenticateVoiceUIState: MutableStateFlow<UserVoiceUIState>,
        scanVoice: String,
        audioTemplate: String
    ) {
        // A matching failure is the only case reported with the authentication-error reason rather
        // than the internal-error one.
        when (val serviceResult = voiceMatchingRepository.voiceMatching(scanVoice, audioTemplate)) {
            is ServiceResult.Failure -> {
                sendOnboardingFinishRepository.sendOnboardingFinish(OnboardingFinishRequestEntity(
                    status = "DENIED",
                    reason = OnboardingFinishReasons.VOICE_AUTHENTICATION_ERROR
                ))
                authenticateVoiceUIState.value = UserVoiceUIState.Finish(
                    ServiceResultDto.Failure<VoiceMatchingDto>(serviceResult.exceptionType))
            }
            is ServiceResult.Success -> {
                // A success report carries no reason, and the match result is mapped to its DTO
                // only after the report call.
                sendOnboardingFinishRepository.sendOnboardingFinish(OnboardingFinishRequestEntity(
                    status = "SUCCEEDED"
                ))
                authenticateVoiceUIState.value = UserVoiceUIState.Finish(
                    ServiceResultDto.Success(serviceResult.value.toDto()))
            }
        }
    }
}
