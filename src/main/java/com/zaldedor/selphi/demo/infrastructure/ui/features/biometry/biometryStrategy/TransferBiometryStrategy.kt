/*
 * Runs a face or voice biometric check for a transfer and sends the user to the transfer result
 * screen based on the outcome. Each biometry method gets a StateFlow from a use case on the IO
 * dispatcher and returns it to the caller for display. In the background, a separate collector
 * waits for the Finish state, switches to the main dispatcher to navigate, then cancels its own
 * scope. Before the voice check starts, the phrase to speak is worked out from stored settings.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy

import android.content.Context
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.BiometrySelectorProcessType
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.IBiometryStrategy
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.dto.voicePhrase.VoicePhraseDto
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.IAuthenticateVoiceUseCase
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.IGetUserFullNameUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceUIState
import com.zaldedor.selphi.demo.application.useCases.scanFaceVerification.IUserFaceVerificationUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationCancelledByUserException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationTimeoutException
import com.zaldedor.selphi.demo.infrastructure.core.extensions.navigateAndClearBackStack
import com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult.TransferResultType
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Every dependency below is resolved through Koin's get() when the object is built, so Koin must
 * already be started before this strategy is constructed.
 */
class TransferBiometryStrategy(
    private val navController: NavController,
    private val context: Context
) : IBiometryStrategy, KoinComponent {

    override val biometrySelectorProcessType: BiometrySelectorProcessType =
        BiometrySelectorProcessType.TRANSFER
    /**
     * This is exposed through the interface so callers share the same IO and main dispatchers that
     * the strategy uses internally.
     */
    override val dispatcherProvider: DispatcherProvider = get()

    private val userFaceVerificationUseCase: IUserFaceVerificationUseCase = get()
    private val authenticateVoiceUseCase: IAuthenticateVoiceUseCase = get()
    private val readFileUseCase: IReadFileUseCase = get()
    private val getUserFullNameUseCase: IGetUserFullNameUseCase = get()

    /**
     * The flow is returned at once for the UI to observe. Navigation happens only as a side effect
     * of the collector launched below.
     */
    override suspend fun faceBiometry(): StateFlow<UserFaceUIState> {
        var result = withContext(dispatcherProvider.ioThread) {
            userFaceVerificationUseCase.userFaceVerification()
        }
        // This scope is not tied to the caller's lifecycle. It keeps collecting until a Finish
        // state reaches cancel(), so it can outlive the screen that started the check.
        CoroutineScope(dispatcherProvider.ioThread).launch {
            result.collect { state ->
                when (state) {
                    is UserFaceUIState.Loading -> {}
                    is UserFaceUIState.Start -> {}
                    is UserFaceUIState.Finish -> {
                        // A Failure goes to the failure screen unless it is a cancellation or a
                        // timeout. A Success is then decided by its boolean value.
                        when (state.resultDto) {
                            is ServiceResultDto.Failure -> {
                                // NavController must be used on the main thread, so navigation is
                                // wrapped in the main dispatcher while collection itself stays on
                                // IO.
                                withContext(dispatcherProvider.mainThread) {
                                    // Cancellation and timeout keep the user on the current screen
                                    when (state.resultDto.exception) {
                                        is UserAuthenticationCancelledByUserException, is UserAuthenticationTimeoutException -> {

                                        }
                                        else -> navController.navigate("${Destinations.TransferResultScreen.route}/${TransferResultType.FAILURE.value}")

                                    }
                                }
                            }

                            is ServiceResultDto.Success -> {
                                withContext(dispatcherProvider.mainThread) {
                                    // A true value counts as verified and clears the back stack,
                                    // so the user cannot return to the biometry screen. A false
                                    // value uses a plain navigate, which leaves the back stack
                                    // intact.
                                    if (state.resultDto.value) {
                                        navController.navigateAndClearBackStack("${Destinations.TransferResultScreen.route}/${TransferResultType.SUCCESS.value}")
                                    } else {
                                        navController.navigate("${Destinations.TransferResultScreen.route}/${TransferResultType.FAILURE.value}")
                                    }
                                }
                            }
                        }
                        // A StateFlow never completes on its own, so cancelling the enclosing
                        // scope is what ends collection after the first Finish state.
                        cancel()
                    }
                }
            }
        }
        return result
    }

    /**
     * The phrase is resolved first, so a read failure turns into an empty phrase passed to
     * authentication rather than an error.
     */
    override suspend fun voiceBiometry(): StateFlow<UserVoiceUIState> {
        val result = withContext(dispatcherProvider.ioThread) {
            authenticateVoiceUseCase.authenticateVoice(getPhrase())
        }
        CoroutineScope(dispatcherProvider.ioThread).launch {
            result.collect { state ->
                when (state) {
                    is UserVoiceUIState.Start -> {}
                    is UserVoiceUIState.Loading -> {}
                    is UserVoiceUIState.Finish<*> -> {
                        // Failure handling mirrors the face flow, keeping the user in place on
                        // cancellation or timeout.
                        when (state.resultDto) {
                            is ServiceResultDto.Failure -> {
                                withContext(dispatcherProvider.mainThread) {
                                    // Cancellation and timeout keep the user on the current screen
                                    when (state.resultDto.exception) {
                                        is UserAuthenticationCancelledByUserException, is UserAuthenticationTimeoutException -> {

                                        }
                                        else -> navController.navigate("${Destinations.TransferResultScreen.route}/${TransferResultType.FAILURE.value}")

                                    }
                                }
                            }

                            is ServiceResultDto.Success -> {
                                withContext(dispatcherProvider.mainThread) {
                                    // Unlike the face flow, any Success counts as passed, because
                                    // the result value is not inspected here.
                                    navController.navigateAndClearBackStack("${Destinations.TransferResultScreen.route}/${TransferResultType.SUCCESS.value}")
                                }
                            }
                        }
                        // This stops the collector for the same reason as in faceBiometry.
                        cancel()
                    }
                }
            }
        }
        return result
    }

    /**
     * The phrase comes from the stored VoicePhraseDto choice. Any storage or name-lookup failure
     * prints its stack trace and yields an empty string.
     */
    private suspend fun getPhrase(): String = withContext(dispatcherProvider.ioThread) {
        val resultFromStorage = readFileUseCase.execute(
            StoreFilesKeysDto.VOICE_PHRASE_KEY,
            VoicePhraseDto::class.java
        )
        when (resultFromStorage) {
            is ServiceResultDto.Failure -> {
                resultFromStorage.exception.printStackTrace()
                return@withContext ""
            }

            is ServiceResultDto.Success -> {
                // When no choice has been stored, the value is null and falls back to FULL_NAME.
                // For example, a fresh install asks the user to say the name returned by the
                // full-name use case.
                return@withContext when (resultFromStorage.value ?: VoicePhraseDto.FULL_NAME) {
                    VoicePhraseDto.FULL_NAME -> {
                        val name = getUserFullNameUseCase.execute()
                        when (name) {
                            is ServiceResultDto.Failure -> {
                                name.exception.printStackTrace()
                                return@withContext ""
                            }

                            is ServiceResultDto.Success -> {
                                return@withContext name.value
                            }
                        }

                    }

                    VoicePhraseDto.DOCUMENT_NUMBER -> {
                        // For this choice and the next, the phrase is a fixed resource string, not
                        // data read from the user's profile.
                        context.getString(R.string.text_settings_voice_phrase_selector_document_number)
                    }

                    VoicePhraseDto.BANK_NAME -> {
                        context.getString(R.string.text_settings_voice_phrase_selector_blank_name)
                    }

                    VoicePhraseDto.CUSTOM_PHRASE -> {
                        // A custom phrase is read from its own storage key. A failed read or a
                        // missing value becomes an empty string.
                        getStoredText(StoreFilesKeysDto.USER_CUSTOM_PHRASE)
                    }
                }
            }
        }
    }

    /**
     * The read runs on the IO dispatcher. with() then maps the result: a Failure is logged and
     * becomes "", and a Success with a null value also becomes "" through orEmpty().
     */
    private suspend fun getStoredText(keysDto: StoreFilesKeysDto): String =
        with(
            withContext(dispatcherProvider.ioThread) {
                readFileUseCase.execute(
                    keysDto,
                    String::class.java
                )
            }
        ) {
            when (this) {
                is ServiceResultDto.Failure -> {
                    this.exception.printStackTrace()
                    ""
                }

                is ServiceResultDto.Success -> {
                    this.value.orEmpty()
                }
            }
        }
}
