/*
 * Loads the phrase the user must speak for voice registration, exposes it as Compose state, then
 * runs the registration scan and reports the outcome. getVoicePhrase reads the stored phrase
 * choice on the IO dispatcher, and getText turns that choice into a prompt string resource plus
 * the phrase text, possibly reading a second stored file or the user's full name. The UI reads the
 * mutable state fields declared below. onContinueButtonClick shows the processing overlay,
 * collects the scan flow, and calls onFinish on the main dispatcher with true, false or null.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.voiceRegister

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.dto.voicePhrase.VoicePhraseDto
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.IGetUserFullNameUseCase
import com.zaldedor.selphi.demo.application.useCases.scanVoice.IScanVoiceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.session.IGetSessionUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationCancelledByUserException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationTimeoutException
import com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing.ProcessingIdentityUI
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseSessionViewModel
import kotlinx.coroutines.withContext

class WelcomeVoiceViewModel(
    private val readFileUseCase: IReadFileUseCase,
    private val scanVoiceRegistrationUseCase: IScanVoiceRegistrationUseCase,
    private val getUserFullNameUseCase: IGetUserFullNameUseCase,
    getSessionUseCase: IGetSessionUseCase,
    errorStateManager: ErrorStateManager,
    dispatcherProvider: DispatcherProvider,
) : BaseSessionViewModel(
    getSessionUseCase,
    errorStateManager,
    dispatcherProvider
) {
    /**
     * Holds the phrase text to show; it stays empty until getVoicePhrase succeeds, and stays empty
     * for the document number and bank name choices.
     */
    val voicePhrase: MutableState<String> = mutableStateOf("")
    /**
     * Holds the prompt resource id; it starts as text_helper and is replaced only on a successful
     * read.
     */
    val stringResource: MutableIntState = mutableIntStateOf(R.string.text_helper)
    /**
     * Starts true so the screen shows loading until getVoicePhrase finishes, whether the read
     * fails or succeeds.
     */
    val isLoading = mutableStateOf(true)
    val isValidating = mutableStateOf(false)
    /**
     * Stays null until onContinueButtonClick fills in the voice validation animation and
     * description text.
     */
    val processingIdentityUI = mutableStateOf<ProcessingIdentityUI?>(null)

    fun getVoicePhrase() {
        launch(dispatcherProvider.ioThread) {
            when (val it = readFileUseCase.execute(
                StoreFilesKeysDto.VOICE_PHRASE_KEY,
                VoicePhraseDto::class.java
            )) {
                is ServiceResultDto.Failure -> {
                    // On a failed read, voicePhrase and stringResource keep their initial values
                    // and only loading ends.
                    it.exception.printStackTrace()
                    isLoading.value = false
                }

                is ServiceResultDto.Success -> {
                    withContext(dispatcherProvider.mainThread) {
                        // A successful read with a null value falls back to FULL_NAME, so the
                        // default phrase is the user's full name.
                        val (stringResourceId, voicePhraseString) = getText(it.value ?: VoicePhraseDto.FULL_NAME)

                        stringResource.intValue = stringResourceId
                        voicePhrase.value = voicePhraseString
                        isLoading.value = false
                    }
                }
            }
        }
    }

    /**
     * Maps each phrase choice to a prompt resource and phrase text; DOCUMENT_NUMBER and BANK_NAME
     * give their own prompt with an empty phrase, while CUSTOM_PHRASE and FULL_NAME give
     * text_helper with the text to read aloud.
     */
    private suspend fun getText(voicePhraseDto: VoicePhraseDto): Pair<Int, String> {
        return when (voicePhraseDto) {
            VoicePhraseDto.DOCUMENT_NUMBER -> Pair(
                R.string.text_settings_voice_phrase_selector_document_number,
                ""
            )

            VoicePhraseDto.BANK_NAME -> Pair(
                R.string.text_settings_voice_phrase_selector_blank_name,
                ""
            )

            VoicePhraseDto.CUSTOM_PHRASE -> {
                // Reads the user's own phrase from a separate stored file; any failure yields an
                // empty string.
                val text = getStoredText(StoreFilesKeysDto.USER_CUSTOM_PHRASE)
                Pair(R.string.text_helper, text)
            }

            VoicePhraseDto.FULL_NAME -> {
                when (val userFullName = getUserFullNameUseCase.execute()) {
                    is ServiceResultDto.Failure -> {
                        userFullName.exception.printStackTrace()
                        // If the full name can't be fetched, the prompt is still shown but with an
                        // empty phrase.
                        Pair(R.string.text_helper, "")
                    }

                    is ServiceResultDto.Success -> {
                        Pair(R.string.text_helper, userFullName.value)
                    }
                }
            }
        }
    }

    private suspend fun getStoredText(keysDto: StoreFilesKeysDto): String {
        // Only the file read moves to the IO dispatcher, because getText runs inside the
        // main-dispatcher block of getVoicePhrase.
        return when (val dto = withContext(dispatcherProvider.ioThread) {
            readFileUseCase.execute(keysDto, String::class.java)
        }) {
            is ServiceResultDto.Failure -> {
                dto.exception.printStackTrace()
                ""
            }

            is ServiceResultDto.Success -> dto.value.orEmpty()
        }
    }

    /**
     * onFinish receives true on success, null when the user cancels or the scan times out, and
     * false for any other failure.
     */
    fun onContinueButtonClick(
        voicePhraseString: String,
        onFinish: (userExitedAuthFlow: Boolean?) -> Unit
    ) {
        processingIdentityUI.value =
            ProcessingIdentityUI(
                animationRes = R.raw.anim_validating_identity_voice,
                textRes = R.string.text_identity_register_description_text
            )

        launch(dispatcherProvider.ioThread) {
            // Strips every double quote before scanning, so a displayed value such as "John Doe"
            // in quotes is sent as John Doe.
            val voicePhrase = voicePhraseString.replace(QUOTE_TEXT, "")
            // The Loading state turns validation on, Finish turns it off and decides the callback,
            // and Start is ignored.
            scanVoiceRegistrationUseCase.execute(voicePhrase).collect { state ->
                when (state) {
                    is UserVoiceUIState.Start -> {}
                    is UserVoiceUIState.Loading -> {
                        isValidating.value = true
                    }

                    is UserVoiceUIState.Finish<*> -> {
                        isValidating.value = false
                        when (state.resultDto) {
                            is ServiceResultDto.Failure -> {
                                when (state.resultDto.exception) {
                                    is UserAuthenticationCancelledByUserException,
                                    is UserAuthenticationTimeoutException -> {
                                        // Cancel and timeout are kept apart from real failures by
                                        // passing null, not false.
                                        withContext(dispatcherProvider.mainThread) {
                                            onFinish(null)
                                        }
                                    }

                                    else -> {
                                        withContext(dispatcherProvider.mainThread) {
                                            onFinish(false)
                                        }
                                    }
                                }

                            }

                            is ServiceResultDto.Success -> {
                                withContext(dispatcherProvider.mainThread) {
                                    onFinish(true)
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * The double-quote character that is removed from the phrase before it is sent to the
         * scan.
         */
        private const val QUOTE_TEXT = "\""
    }
}
