/*
 * Runs the authentication variant of the face and voice biometric checks. Each check asks a use
 * case for a StateFlow of UI states on the IO dispatcher and returns that flow to the caller for
 * rendering. It also watches the same flow in its own scope so it can navigate once a Finish state
 * arrives. A successful check opens the private account screen with the back stack cleared. Any
 * failure other than user cancellation or timeout opens the result screen with the
 * authentication-failure type. The voice check first works out which phrase to pass from stored
 * settings, and any failed read along the way becomes an empty string.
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
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultType
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * originScreenRoute is placed as the middle path segment of the result-screen route, between the
 * base route and the result type.
 */
class AuthenticationBiometryStrategy(
    private val navController: NavController,
    private val originScreenRoute: String?,
    private val context: Context
) : IBiometryStrategy, KoinComponent {

    override val biometrySelectorProcessType: BiometrySelectorProcessType = BiometrySelectorProcessType.AUTHENTICATION
    /**
     * Resolved through Koin when the strategy is constructed, like the use cases below, so a
     * missing binding fails at creation rather than at the first check.
     */
    override val dispatcherProvider: DispatcherProvider = get()

    private val userFaceVerificationUseCase: IUserFaceVerificationUseCase = get()
    private val authenticateVoiceUseCase: IAuthenticateVoiceUseCase = get()
    private val readFileUseCase: IReadFileUseCase = get()
    private val getUserFullNameUseCase: IGetUserFullNameUseCase = get()

    /**
     * Suspends only until the use case hands back its flow. Navigation happens later, from the
     * background collector, whenever a Finish state is emitted.
     */
    override suspend fun faceBiometry(): StateFlow<UserFaceUIState> {
        val userFaceAuthenticationUIState =
            withContext(dispatcherProvider.ioThread) { userFaceVerificationUseCase.userFaceVerification() }
        // This scope is not tied to the caller, so navigation still happens after the caller is
        // cancelled. A StateFlow never completes, so this collection cancels its scope once a
        // Finish has been handled.
        CoroutineScope(dispatcherProvider.ioThread).launch {
            userFaceAuthenticationUIState.collect { result ->
                when (result) {
                    is UserFaceUIState.Finish -> {
                        // A Failure carries an exception and a Success carries a Boolean, so a
                        // completed scan can still yield a negative result.
                        when (val resultDto = result.resultDto) {
                            is ServiceResultDto.Failure -> {
                                withContext(dispatcherProvider.mainThread) {
                                    // Cancellation and timeout are treated as the user leaving the
                                    // flow, so no navigation happens and the current screen stays.
                                    if (resultDto.exception !is UserAuthenticationCancelledByUserException
                                        && resultDto.exception !is UserAuthenticationTimeoutException
                                    ) {
                                        // For a base route r and origin o, this builds r/o/
                                        // followed by the AUTHENTICATION_FAILURE value.
                                        navController.navigate(Destinations.ResultScreen.route + "/" + originScreenRoute + "/" + ResultType.AUTHENTICATION_FAILURE.value)
                                    }
                                }
                            }

                            is ServiceResultDto.Success -> {
                                withContext(dispatcherProvider.mainThread) {
                                    // A false value means the face scan completed but did not
                                    // authenticate the user. It gets the same failure screen as an
                                    // error.
                                    if (resultDto.value) {
                                        navController.navigateAndClearBackStack(Destinations.PrivateAccountScreen.route)
                                    } else {
                                        navController.navigate(Destinations.ResultScreen.route + "/" + originScreenRoute + "/" + ResultType.AUTHENTICATION_FAILURE.value)
                                    }
                                }
                            }
                        }
                        // Runs after the main-thread navigation has returned, so each flow
                        // triggers at most one navigation.
                        cancel()
                    }

                    // Intermediate states need no action here, because the caller renders them
                    // from the returned flow.
                    UserFaceUIState.Loading, UserFaceUIState.Start -> {}

                }
            }
        }

        // The caller gets the same StateFlow instance that the collector above observes. A
        // StateFlow allows several collectors, so neither side steals emissions from the other.
        return userFaceAuthenticationUIState
    }

    override suspend fun voiceBiometry(): StateFlow<UserVoiceUIState> {
        val userVoiceVerificationState = withContext(dispatcherProvider.ioThread) {
            // The phrase is resolved before the use case starts. An empty string is passed through
            // unchanged if every lookup fails.
            val phrase = getPhrase()
            authenticateVoiceUseCase.authenticateVoice(phrase)
        }
        CoroutineScope(dispatcherProvider.ioThread).launch {
            userVoiceVerificationState.collect { result ->
                when (result) {
                    is UserVoiceUIState.Finish<*> -> {
                        when (val resultDto = result.resultDto) {
                            is ServiceResultDto.Failure -> {
                                withContext(dispatcherProvider.mainThread) {
                                    if (resultDto.exception !is UserAuthenticationCancelledByUserException
                                        && resultDto.exception !is UserAuthenticationTimeoutException
                                    ) {
                                        navController.navigate("${Destinations.ResultScreen.route}/$originScreenRoute/${ResultType.AUTHENTICATION_FAILURE.value}")
                                    }
                                }
                            }

                            is ServiceResultDto.Success -> {
                                // Unlike the face path, the Success value is not inspected, so any
                                // Success result leads to the private account screen.
                                withContext(dispatcherProvider.mainThread) {
                                    navController.navigateAndClearBackStack(Destinations.PrivateAccountScreen.route)
                                }
                            }
                        }
                        // Ends the collector after the one Finish has been handled, as in the face
                        // path.
                        cancel()
                    }

                    UserVoiceUIState.Loading, UserVoiceUIState.Start -> {}

                }
            }
        }

        return userVoiceVerificationState
    }

    /**
     * Maps the stored phrase choice to the text to speak. Each read failure is printed and turned
     * into an empty string instead of being rethrown.
     */
    private suspend fun getPhrase(): String = withContext(dispatcherProvider.ioThread) {
        when (val voicePhraseEnumResult =
            readFileUseCase.execute(StoreFilesKeysDto.VOICE_PHRASE_KEY, VoicePhraseDto::class.java)) {
            is ServiceResultDto.Failure -> {
                voicePhraseEnumResult.exception.printStackTrace()
                ""
            }

            is ServiceResultDto.Success -> {
                // A Success holding null is treated as the full-name choice. For example, an unset
                // setting makes the phrase the user's full name.
                when (voicePhraseEnumResult.value ?: VoicePhraseDto.FULL_NAME) {
                    VoicePhraseDto.FULL_NAME -> {
                        when (val fullNameResult = getUserFullNameUseCase.execute()) {
                            is ServiceResultDto.Failure -> {
                                fullNameResult.exception.printStackTrace()
                                ""
                            }

                            is ServiceResultDto.Success -> fullNameResult.value
                        }
                    }

                    // Document-number and bank-name choices use fixed string resources rather than
                    // user data.
                    VoicePhraseDto.DOCUMENT_NUMBER ->
                        context.getString(R.string.text_settings_voice_phrase_selector_document_number)

                    VoicePhraseDto.BANK_NAME ->
                        context.getString(R.string.text_settings_voice_phrase_selector_blank_name)

                    VoicePhraseDto.CUSTOM_PHRASE -> {
                        // A custom phrase is read as plain text under its own storage key.
                        getStoredText(StoreFilesKeysDto.USER_CUSTOM_PHRASE)
                    }
                }
            }
        }
    }

    /**
     * Reads a stored String for the given key on the IO dispatcher.
     */
    private suspend fun getStoredText(
        keysDto: StoreFilesKeysDto,
    ): String {
        val result = withContext(dispatcherProvider.ioThread) {
            readFileUseCase.execute(keysDto, String::class.java)
        }
        // Both a failed read and a missing value give an empty string, because orEmpty turns null
        // into "".
        return when (result) {
            is ServiceResultDto.Failure -> {
                result.exception.printStackTrace()
                ""
            }

            is ServiceResultDto.Success -> result.value.orEmpty()
        }
    }
}
