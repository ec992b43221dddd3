/*
 * Registers a voice: the phrase is recorded, the recordings are sent to a registration repository,
 * and the returned value is stored. execute creates a state flow, starts the work on an IO
 * coroutine and returns the flow at once, so callers watch progress instead of awaiting a result.
 * scanVoice captures the audio and, on success, hands off to registerVoice. Each result branch in
 * the two helpers ends by setting a Finish state holding a success or failure DTO.
 */
package com.zaldedor.selphi.demo.application.useCases.scanVoice

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState
import com.zaldedor.selphi.demo.domain.entities.scanVoice.ScanVoiceResponse
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.repositories.registerVoice.IRegisterVoiceRepository
import com.zaldedor.selphi.demo.domain.repositories.scanVoice.IScanVoiceRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.widget.WidgetErrorType
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationCancelledByUserException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ScanVoiceRegistrationUseCase(
    private val scanVoiceRepository: IScanVoiceRepository,
    private val registerVoiceRepository: IRegisterVoiceRepository,
    private val storefilesRepository: IStoreFilesRepository
) : IScanVoiceRegistrationUseCase {

    override suspend fun execute(
        voicePhrase: String
    ): StateFlow<UserVoiceUIState> {

        // The flow starts at Start, so a collector that subscribes before capture returns still
        // sees a defined value.
        val scanVoiceRegistrationUIState = MutableStateFlow<UserVoiceUIState>(UserVoiceUIState.Start)

        // This is launched rather than awaited, so execute returns before recording begins.
        CoroutineScope(Dispatchers.IO).launch {
            scanVoice(scanVoiceRegistrationUIState, voicePhrase)
        }

        return scanVoiceRegistrationUIState
    }

    private suspend fun scanVoice(
        scanVoiceRegistrationUIState: MutableStateFlow<UserVoiceUIState>,
        voicePhrase: String
    ) {

        // The same phrase is recorded three times
        val scanVoiceResult = scanVoiceRepository.scanVoice(false, arrayOf(voicePhrase, voicePhrase, voicePhrase))

        // A successful capture goes on to registration, while every failure kind ends the flow
        // without registering.
        when (scanVoiceResult) {
            is WidgetResponse.Success -> {

                // This path runs Start, then Loading, then Finish; a failed capture goes from
                // Start straight to Finish.
                scanVoiceRegistrationUIState.value = UserVoiceUIState.Loading

                registerVoice(scanVoiceRegistrationUIState, scanVoiceResult.value.audios)

            }

            is WidgetResponse.Failure -> {
                // User cancellation and bad extractor configuration both map to the
                // cancelled-by-user exception, timeout maps to the timeout exception, and any
                // other kind maps to a generic authentication exception.
                when (scanVoiceResult.exceptionType) {
                    WidgetErrorType.CANCEL_BY_USER -> {
                        scanVoiceRegistrationUIState.value = UserVoiceUIState.Finish(ServiceResultDto.Failure<Unit>(UserAuthenticationCancelledByUserException()))
                    }
                    WidgetErrorType.BAD_EXTRACTOR_CONFIGURATION_ERROR -> {
                        scanVoiceRegistrationUIState.value = UserVoiceUIState.Finish(ServiceResultDto.Failure<Unit>(UserAuthenticationCancelledByUserException()))
                    }
                    WidgetErrorType.TIMEOUT -> {
                        scanVoiceRegistrationUIState.value = UserVoiceUIState.Finish(ServiceResultDto.Failure<Unit>(UserAuthenticationTimeoutException()))
                    }
                    else -> {
                        scanVoiceRegistrationUIState.value = UserVoiceUIState.Finish(ServiceResultDto.Failure<Unit>(UserAuthenticationException()))
                    }
                }
            }
        }
    }

    /**
     * Turns the repository's registration result for the captured audio list into the final state.
     */
    private suspend fun registerVoice(
        scanVoiceRegistrationUIState: MutableStateFlow<UserVoiceUIState>,
        audios: List<String>
    ) {
        val result = registerVoiceRepository.registerVoice(
            audios = audios
        )

        when (result) {

            is ServiceResult.Success -> {
                // An empty returned value counts as a failure, and nothing is stored.
                if (result.value.isEmpty()) {
                    scanVoiceRegistrationUIState.value = UserVoiceUIState.Finish(ServiceResultDto.Failure<Unit>(UserAuthenticationException()))
                } else {
                    // The value is stored under the VOICE key before the success state is
                    // published.
                    storefilesRepository.set(StoreFilesKeys.VOICE, result.value)
                    scanVoiceRegistrationUIState.value = UserVoiceUIState.Finish(ServiceResultDto.Success(Unit))
                }
            }

            is ServiceResult.Failure -> {
                // The repository's exception is passed on unchanged inside the failure DTO.
                scanVoiceRegistrationUIState.value = UserVoiceUIState.Finish(ServiceResultDto.Failure<Unit>(result.exceptionType))
            }
        }
    }

}
