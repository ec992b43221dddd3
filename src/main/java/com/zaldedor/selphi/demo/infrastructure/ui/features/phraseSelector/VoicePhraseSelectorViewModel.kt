/*
 * Backs a voice phrase selection screen: it loads the saved phrase type, any saved custom phrase
 * and the user's full name into Compose state, and writes the chosen type and phrase back through
 * the file use cases. Loading starts once from init. Reads and writes run on the IO dispatcher,
 * while state is assigned on the main dispatcher. onChange only updates the selection in memory,
 * so nothing is stored until commit runs.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.dto.voicePhrase.VoicePhraseDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile.IWriteFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.IGetUserFullNameUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel

import kotlinx.coroutines.withContext

class VoicePhraseSelectorViewModel(
    private val writeFileUseCase: IWriteFileUseCase,
    private val readFileUseCase: IReadFileUseCase,
    private val getUserFullNameUseCase: IGetUserFullNameUseCase,
    dispatcherProvider: DispatcherProvider,
    errorStateManager: ErrorStateManager,

    ) : BaseViewModel(dispatcherProvider, errorStateManager) {
    /**
     * Null until the stored type loads, and commit does nothing while it is still null.
     */
    val type = mutableStateOf<VoicePhraseDto?>(null)

    val helperText: MutableState<Int> = mutableIntStateOf(R.string.voice_phrase_selector_option_custom_phrase_footer_text_error_under)
    val customPhrase = mutableStateOf("")
    val userName = mutableStateOf("")
    val isValidText = mutableStateOf(false)

    init {
        getVoicePhraseType()
    }

    fun commit() {
        launch(dispatcherProvider.mainThread) {
            // Both values are read on the main dispatcher before switching to IO, so edits made to
            // the state after this point don't change what gets written.
            val type = type.value ?: return@launch
            val phrase = customPhrase.value
            withContext(dispatcherProvider.ioThread) {
                writeFileUseCase.execute(StoreFilesKeysDto.VOICE_PHRASE_KEY, type)
                // Any type other than CUSTOM_PHRASE overwrites the stored custom phrase with an
                // empty string; for example, saving FULL_NAME after a custom phrase clears that
                // text.
                if (type != VoicePhraseDto.CUSTOM_PHRASE) {
                    writeFileUseCase.execute(StoreFilesKeysDto.USER_CUSTOM_PHRASE, "")
                } else {
                    writeFileUseCase.execute(StoreFilesKeysDto.USER_CUSTOM_PHRASE, phrase)
                }
            }
        }
    }


    private fun getVoicePhraseType() {
        launch(dispatcherProvider.mainThread) {
            val voicePhraseResult = withContext(dispatcherProvider.ioThread) {
                readFileUseCase.execute(StoreFilesKeysDto.VOICE_PHRASE_KEY, VoicePhraseDto::class.java)
            }
            // A failed read falls back to FULL_NAME as the selected type.
            when (voicePhraseResult) {
                is ServiceResultDto.Failure -> type.value = VoicePhraseDto.FULL_NAME
                is ServiceResultDto.Success -> {
                    type.value = voicePhraseResult.value
                    // The custom phrase is read only for CUSTOM_PHRASE. A successful read marks
                    // the text valid even when orEmpty turns it into an empty string, while a
                    // failed read leaves isValidText unchanged.
                    if (type.value == VoicePhraseDto.CUSTOM_PHRASE) {
                        val custom = withContext(dispatcherProvider.ioThread) {
                            readFileUseCase.execute(StoreFilesKeysDto.USER_CUSTOM_PHRASE, String::class.java)
                        }
                        when (custom) {
                            is ServiceResultDto.Failure -> customPhrase.value = ""
                            is ServiceResultDto.Success -> {
                                customPhrase.value = custom.value.orEmpty()
                                isValidText.value = true
                            }
                        }
                    }

                }
            }

            // The name is fetched only after the phrase reads finish, whatever their outcome; a
            // failure prints its stack trace and leaves the user name empty.
            val result = withContext(dispatcherProvider.ioThread) {
                getUserFullNameUseCase.execute()
            }
            userName.value = when (result) {
                is ServiceResultDto.Failure -> {
                    result.exception.printStackTrace()
                    ""
                }
                is ServiceResultDto.Success -> {
                    result.value
                }
            }
        }
    }


    /**
     * Changes only the in-memory selection; commit must run to persist it.
     */
    fun onChange(newType: VoicePhraseDto) {
        this.type.value = newType
    }
}
