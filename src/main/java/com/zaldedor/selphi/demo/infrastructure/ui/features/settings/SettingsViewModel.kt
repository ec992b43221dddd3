/*
 * Backs the settings screen with Compose state: the user's name and surname, the chosen voice
 * phrase text and its label, and whether face and voice validation are switched on. Each switch is
 * derived from two stored values, an enabled flag and that biometry's stored template, and shows
 * on only when the flag is true and the template is non-empty. Toggling a switch checks that
 * another biometry stays on, then reads the template. If the template is missing, it sets
 * biometryNotRegistered so the screen can offer enrolment through getBiometrySelected. Enrolment
 * runs a scan flow from the strategy and re-derives both switches on each emission.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.IBiometryStrategy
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

/**
 * dispatcherProvider and errorStateManager go to BaseViewModel, and the methods below use
 * dispatcherProvider as an inherited member for their IO and main thread switches.
 */
class SettingsViewModel(
    private val strategy: IBiometryStrategy,
    private val readFileUseCase: IReadFileUseCase,
    private val writeFileUseCase: IWriteFileUseCase,
    private val getUserFullNameUseCase: IGetUserFullNameUseCase,
    dispatcherProvider: DispatcherProvider,
    errorStateManager: ErrorStateManager,
) : BaseViewModel(dispatcherProvider, errorStateManager) {

    // UI states

    val userName = mutableStateOf("")
    val userSurname = mutableStateOf("")
    val voicePhrase = mutableStateOf("")
    /**
     * Label resource for the voice phrase field. It starts at text_helper until getVoicePhrase
     * replaces it.
     */
    val stringResource = mutableIntStateOf(R.string.text_helper)
    val faceEnabled = mutableStateOf(false)
    val voiceEnabled = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    /**
     * Set to the biometry whose template was missing when the user flipped its switch.
     * getBiometrySelected reads it to pick the scan, and biometryNotRegisteredDialogDismiss clears
     * it.
     */
    val biometryNotRegistered = mutableStateOf<SettingsBiometryOptions?>(null)
    val showMinBiometrySelectedDialog = mutableStateOf(false)

    /**
     * Each call launches its own coroutine, so these loads run concurrently and may finish in any
     * order.
     */
    init {
        getUserData()
        getFaceState()
        getVoiceState()
        getVoicePhrase()
    }

    /**
     * Re-derives both switches from storage. The scan flows call it after every emission.
     */
    fun refreshStates() {
        getFaceState()
        getVoiceState()
    }


    /**
     * This does not clear biometryNotRegistered. A null value launches nothing.
     */
    fun getBiometrySelected() {
        when (biometryNotRegistered.value) {
            SettingsBiometryOptions.FACE -> launchScanFace()
            SettingsBiometryOptions.VOICE -> launchScanVoice()
            null -> {}
        }
    }

    // ---------------- Face & Voice biometry flows ----------------
    private fun launchScanFace() {
        launch {
           val flow = strategy.faceBiometry()
            val loadingCollector = ScanFaceStateCollector(this@SettingsViewModel)
            // Every emission of the scan flow sets isLoading and re-reads both switch states, so a
            // new template shows up without reopening the screen.
            flow.collect { loadingCollector.emit(it); refreshStates() }
        }
    }

    private fun launchScanVoice() {
        launch {
            // A null flow from the strategy ends the coroutine without scanning. The voice path
            // also never touches isLoading.
            val flow = strategy.voiceBiometry()?: return@launch
            flow.collect { refreshStates() }
        }
    }
    // ---------------- SWITCH ----------------
    /**
     * For determining if user has, at least, one biometry selected while trying to unselect one
     */
    private fun checkSwitchStates(): Boolean {
        // The two pairs have distinct keys, so the set always holds two entries. Face on and voice
        // off counts 1 and returns false, which blocks switching face off. Both on counts 2 and
        // returns true.
        val list = setOf(SettingsBiometryOptions.FACE to faceEnabled.value ,
            SettingsBiometryOptions.VOICE to voiceEnabled.value)
        return list.count { it.second } > 1
    }

    fun setFaceEnabled(newValue: Boolean) {

        // Only switching off is guarded, and the guard uses the current UI values rather than
        // storage.
        if(newValue.not() && !checkSwitchStates()) {
            showMinBiometrySelectedDialog.value = true
            return
        }

        launch(dispatcherProvider.ioThread) {

            // The template is checked whether the switch is going on or off. An empty or
            // unreadable template sets biometryNotRegistered and writes no flag.
            when (val result = readFileUseCase.execute(StoreFilesKeysDto.FACE, String::class.java)) {

                is ServiceResultDto.Failure -> {
                    // Compose state is set on the main dispatcher because this coroutine runs on
                    // IO.
                    withContext(dispatcherProvider.mainThread) {
                        biometryNotRegistered.value = SettingsBiometryOptions.FACE
                    }
                }

                is ServiceResultDto.Success -> {
                    if (result.value.isNullOrEmpty()) {
                        withContext(dispatcherProvider.mainThread) {
                            biometryNotRegistered.value = SettingsBiometryOptions.FACE
                        }
                        return@launch
                    }

                    // A write failure is ignored and faceEnabled keeps its old value. On success
                    // the switch is re-derived from storage instead of copied from newValue.
                    when (writeFileUseCase.execute(StoreFilesKeysDto.FACE_VALIDATION_ENABLED_KEY, newValue)) {
                        is ServiceResultDto.Failure -> {}
                        is ServiceResultDto.Success -> getFaceState()
                    }
                }
            }
        }
    }

    /**
     * Handler for Voice Switch changing state
     */
    fun setVoiceEnabled(newValue: Boolean) {
        // Same guard as the face switch: refuses to turn off the last enabled biometry.
        if(newValue.not() && !checkSwitchStates()) {
            showMinBiometrySelectedDialog.value = true
            return
        }

        launch(dispatcherProvider.ioThread) {
            when (val result = readFileUseCase.execute(StoreFilesKeysDto.VOICE, String::class.java)) {
                is ServiceResultDto.Failure -> {
                    withContext(dispatcherProvider.mainThread) {
                        biometryNotRegistered.value = SettingsBiometryOptions.VOICE
                    }
                }
                is ServiceResultDto.Success -> {
                    if (result.value.isNullOrEmpty()) {
                        withContext(dispatcherProvider.mainThread) {
                            biometryNotRegistered.value = SettingsBiometryOptions.VOICE
                        }
                        return@launch
                    }
                    // A failed write leaves voiceEnabled unchanged. A successful one re-reads it
                    // through getVoiceState.
                    when (writeFileUseCase.execute(StoreFilesKeysDto.VOICE_PHRASE_VALIDATION_ENABLED_KEY, newValue)) {
                        is ServiceResultDto.Failure -> {}
                        is ServiceResultDto.Success -> getVoiceState()
                    }
                }
            }
        }
    }

    // Helpers: Computed UI values
    private fun getFaceState() {
        // The template is read only after the flag reads as true. A flag of true with an empty
        // template yields false, and a failed or null flag also yields false.
        launch(dispatcherProvider.mainThread) {
            val btnValidate = withContext(dispatcherProvider.ioThread) {
                readFileUseCase.execute(StoreFilesKeysDto.FACE_VALIDATION_ENABLED_KEY, Boolean::class.java)
            }
            val isValidateOnStorage = when (btnValidate) {
                is ServiceResultDto.Failure -> false
                is ServiceResultDto.Success -> if (btnValidate.value == true) {
                    when (val result = withContext(dispatcherProvider.ioThread) {
                        readFileUseCase.execute(StoreFilesKeysDto.FACE, String::class.java)
                    }) {
                        is ServiceResultDto.Failure -> false
                        is ServiceResultDto.Success -> !result.value.isNullOrEmpty()
                    }
                } else {
                    false
                }
            }
            faceEnabled.value = isValidateOnStorage
        }
    }

    /**
     * Same derivation as getFaceState, but uses the voice flag and the VOICE template.
     */
    private fun getVoiceState() {
        launch(dispatcherProvider.mainThread) {
            val btnValidate = withContext(dispatcherProvider.ioThread) {
                readFileUseCase.execute(StoreFilesKeysDto.VOICE_PHRASE_VALIDATION_ENABLED_KEY, Boolean::class.java)
            }
            val isValidateOnStorage = when (btnValidate) {
                is ServiceResultDto.Failure -> false
                is ServiceResultDto.Success -> if (btnValidate.value == true) {
                    when (val result = withContext(dispatcherProvider.ioThread) {
                        readFileUseCase.execute(StoreFilesKeysDto.VOICE, String::class.java)
                    }) {
                        is ServiceResultDto.Failure -> false
                        is ServiceResultDto.Success -> !result.value.isNullOrEmpty()
                    }
                } else {
                    false
                }
            }
            voiceEnabled.value = isValidateOnStorage

        }
    }

    /**
     * Name and surname are read one after the other. Each failure prints its stack trace and shows
     * an empty string.
     */
    private fun getUserData() {
        launch(dispatcherProvider.mainThread) {
            userName.value = when (val result = withContext(dispatcherProvider.ioThread) {
                readFileUseCase.execute(StoreFilesKeysDto.USER_NAME, String::class.java)
            }) {
                is ServiceResultDto.Failure -> {
                    result.exception.printStackTrace()
                    ""
                }
                is ServiceResultDto.Success -> result.value.orEmpty()
            }
            userSurname.value = when (val result = withContext(dispatcherProvider.ioThread) {
                readFileUseCase.execute(StoreFilesKeysDto.USER_LASTNAME, String::class.java)
            }) {
                is ServiceResultDto.Failure -> {
                    result.exception.printStackTrace()
                    ""
                }
                is ServiceResultDto.Success -> result.value.orEmpty()
            }
        }
    }

    /**
     * A failed read leaves the phrase and label unchanged. A stored null falls back to FULL_NAME.
     */
    fun getVoicePhrase() {
        launch(dispatcherProvider.ioThread) {
            when (val recoverVoice = readFileUseCase.execute(StoreFilesKeysDto.VOICE_PHRASE_KEY, VoicePhraseDto::class.java)) {
                is ServiceResultDto.Failure -> recoverVoice.exception.printStackTrace()
                is ServiceResultDto.Success -> withContext(dispatcherProvider.mainThread) {
                    val (resource, text) = getText(recoverVoice.value ?: VoicePhraseDto.FULL_NAME)
                    stringResource.intValue = resource
                    voicePhrase.value = text
                }
            }
        }

    }

    /**
     * Returns the string resource and the text to show for the selected voice phrase
     */
    private suspend fun getText(voice: VoicePhraseDto): Pair<Int, String> {
        // Document number and bank name show their own label with empty text. Custom phrase and
        // full name keep text_helper and fill in the text.
        return when (voice) {
            VoicePhraseDto.DOCUMENT_NUMBER -> {
                Pair(R.string.text_settings_voice_phrase_selector_document_number, "")
            }
            VoicePhraseDto.BANK_NAME -> {
                Pair(R.string.text_settings_voice_phrase_selector_blank_name, "")
            }
            VoicePhraseDto.CUSTOM_PHRASE -> {
                Pair(R.string.text_helper, getStoredText(StoreFilesKeysDto.USER_CUSTOM_PHRASE))
            }
            VoicePhraseDto.FULL_NAME -> {
                // A failure from the full-name use case yields an empty name.
                val fullName = when (val result = getUserFullNameUseCase.execute()) {
                    is ServiceResultDto.Failure -> {
                        result.exception.printStackTrace()
                        ""
                    }
                    is ServiceResultDto.Success -> result.value
                }
                Pair(R.string.text_helper, fullName)
            }
        }
    }

    // Reads a stored text, empty on failure
    private suspend fun getStoredText(keysDto: StoreFilesKeysDto): String {
        // A stored null becomes an empty string, just like a failed read.
        when(val result = withContext(dispatcherProvider.ioThread) { readFileUseCase.execute(keysDto, String::class.java) }) {
            is ServiceResultDto.Failure ->  {
                result.exception.printStackTrace()
                return ""
            }
            is ServiceResultDto.Success -> {
                return result.value.orEmpty()
            }
        }
    }

    /**
     * Called when the not-registered dialog closes. Clearing the value also makes
     * getBiometrySelected do nothing.
     */
    fun biometryNotRegisteredDialogDismiss() {
        biometryNotRegistered.value = null
    }
    /**
     * Hides the dialog shown when the user tries to turn off the last enabled biometry.
     */
    fun minBiometrySelectedDialogDismiss() {
        showMinBiometrySelectedDialog.value = false
    }
}
