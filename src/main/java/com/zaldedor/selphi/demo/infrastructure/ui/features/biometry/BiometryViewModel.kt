/*
 * Decides which biometric checks the biometry screen offers and drives face and voice capture
 * through an injected strategy. Construction reads the stored settings, starts tracking in the
 * background and sets the info-text flags from the strategy's process type. Each scan publishes a
 * ProcessingIdentityUI, then collects the strategy's state flow and maps Loading and Finish onto
 * isLoading. Every settings read goes to readFileUseCase on the io dispatcher, and any Failure
 * counts as disabled.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.biometry

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.BiometrySelectorProcessType
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.IBiometryStrategy
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.session.IGetSessionUseCase
import com.zaldedor.selphi.demo.application.useCases.tracking.initTracking.IInitTrackingUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceUIState
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing.ProcessingIdentityUI
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseSessionViewModel

import kotlinx.coroutines.withContext

/**
 * The strategy's process type (REGISTER, AUTHENTICATION or TRANSFER) decides the description text,
 * the info flags and whether stored settings are consulted at all.
 */
class BiometryViewModel(
    private val strategy: IBiometryStrategy,
    private val readFileUseCase: IReadFileUseCase,
    private val initTrackingUseCase: IInitTrackingUseCase,
    getSessionUseCase: IGetSessionUseCase,
    errorStateManager: ErrorStateManager,
    dispatcherProvider: DispatcherProvider,
) : BaseSessionViewModel(
    getSessionUseCase = getSessionUseCase,
    errorStateManager = errorStateManager,
    dispatcherProvider = dispatcherProvider
) {
    /**
     * Blocks a second face scan while one is running; only a Finish state from the face flow
     * clears it again.
     */
    private var isLaunchedScanFace = false

    /**
     * Compose state read by the UI; getSettings sets the face and phrase flags here after its file
     * reads finish.
     */
    val isFaceValidationEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isFingerprintsValidationEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isPhraseValidationEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isBehaviorValidationEnabled: MutableState<Boolean> = mutableStateOf(false)

    val isLoading = mutableStateOf(false)
    /**
     * Stays null until a face or voice scan starts, then holds that scan's animation and
     * description.
     */
    val processingIdentityUI: MutableState<ProcessingIdentityUI?> = mutableStateOf(null)
    val isSettingsTextInfoEnabled = mutableStateOf(false)
    val isSettingsNavigationTextInfoEnabled = mutableStateOf(false)

    /**
     * getSettings and initSdk only start coroutines through launch, while selectorProcessType sets
     * its flags directly.
     */
    init {
        getSettings()
        initSdk()
        selectorProcessType()
    }

    private fun selectorProcessType() {
        // REGISTER shows the settings text, TRANSFER shows the navigation text, and AUTHENTICATION
        // shows neither.
        when (strategy.biometrySelectorProcessType) {
            BiometrySelectorProcessType.REGISTER -> {
                isSettingsTextInfoEnabled.value = true
                isSettingsNavigationTextInfoEnabled.value = false
            }

            BiometrySelectorProcessType.AUTHENTICATION -> {
                isSettingsTextInfoEnabled.value = false
                isSettingsNavigationTextInfoEnabled.value = false
            }

            BiometrySelectorProcessType.TRANSFER -> {
                isSettingsTextInfoEnabled.value = false
                isSettingsNavigationTextInfoEnabled.value = true
            }
        }
    }

    private fun initSdk() {
        // Tracking starts on the io dispatcher, and its result is not read here.
        launch(dispatcherProvider.ioThread) {
            initTrackingUseCase.execute()
        }
    }

    fun launchScanFace() {
        if (isLaunchedScanFace) {
            return
        }
        isLaunchedScanFace = true
        // The guard is set before launch, so a second call made before the coroutine runs still
        // returns early.
        launch {
            val animation = R.raw.anim_validating_identity_face
            // TRANSFER reuses the authentication wording, so only REGISTER gets different text.
            val descriptionText = when (strategy.biometrySelectorProcessType) {
                BiometrySelectorProcessType.AUTHENTICATION -> R.string.text_identity_validation_description_text
                BiometrySelectorProcessType.REGISTER -> R.string.text_identity_register_description_text
                BiometrySelectorProcessType.TRANSFER -> R.string.text_identity_validation_description_text
            }

            processingIdentityUI.value = ProcessingIdentityUI(animation, descriptionText)
            val flow = strategy.faceBiometry()

            // collect suspends until the strategy's flow completes, so this coroutine lives for
            // the whole scan.
            flow.collect {
                handleFaceUIState(it)
            }
        }
    }

    fun launchScanVoice() {
        launch {
            val animation = R.raw.anim_validating_identity_voice
            val descriptionText = when (strategy.biometrySelectorProcessType) {
                BiometrySelectorProcessType.AUTHENTICATION -> R.string.text_identity_validation_description_text
                BiometrySelectorProcessType.REGISTER -> R.string.text_identity_register_description_text
                BiometrySelectorProcessType.TRANSFER -> R.string.text_identity_validation_description_text
            }
            processingIdentityUI.value = ProcessingIdentityUI(animation, descriptionText)

            // When the strategy returns no voice flow, the coroutine ends here, and
            // processingIdentityUI keeps the value just set.
            val flow = strategy.voiceBiometry() ?: return@launch
            flow.collect {
                handleVoiceUIState(it)
            }
        }
    }

    private fun handleFaceUIState(it: UserFaceUIState) {
        // Finish clears loading and re-arms launchScanFace, Loading only shows the loader, and
        // Start leaves state unchanged.
        when (it) {
            is UserFaceUIState.Finish -> {
                isLoading.value = false
                isLaunchedScanFace = false
            }

            is UserFaceUIState.Loading -> {
                isLoading.value = true
            }

            is UserFaceUIState.Start -> {
            }
        }
    }

    private fun handleVoiceUIState(it: UserVoiceUIState) {
        // This mirrors the face handler but has no scan guard to reset, because launchScanVoice
        // keeps none.
        when (it) {
            is UserVoiceUIState.Finish<*> -> {
                isLoading.value = false
            }

            is UserVoiceUIState.Loading -> {
                isLoading.value = true
            }

            is UserVoiceUIState.Start -> {
            }
        }
    }

    fun getSettings() {
        // The two reads run one after the other on the main dispatcher, and each suspends on its
        // own io work.
        launch(dispatcherProvider.mainThread) {
            isFaceValidationEnabled.value = processFaceValidation()
            isPhraseValidationEnabled.value = processPhraseValidation()
        }
    }

    private suspend fun processFaceValidation(): Boolean {
        val isValidationResult = withContext(
            dispatcherProvider.ioThread
        ) {
            readFileUseCase.execute(
                StoreFilesKeysDto.FACE_VALIDATION_ENABLED_KEY,
                Boolean::class.java
            )
        }

        // Example: Success(true) goes on to handleFaceValidation, while Success(null) and Failure
        // both end up false.
        return when (isValidationResult) {
            is ServiceResultDto.Failure -> false
            is ServiceResultDto.Success -> {
                // Comparing with true turns a stored null into false.
                handleFaceValidation(isValidationResult.value == true)
            }
        }
    }

    private suspend fun handleFaceValidation(isValidationEnabled: Boolean): Boolean {
        // REGISTER returns true without reading either key. Otherwise the face check passes only
        // when the flag is set and a non-empty FACE entry is stored.
        return if (strategy.biometrySelectorProcessType == BiometrySelectorProcessType.REGISTER) {
            true
        } else if (!isValidationEnabled) {
            false
        } else {
            val faceResult = withContext(
                dispatcherProvider.ioThread
            ) {
                readFileUseCase.execute(
                    StoreFilesKeysDto.FACE,
                    String::class.java
                )
            }

            // A stored empty string counts as no face, so Success("") gives false.
            when (faceResult) {
                is ServiceResultDto.Failure -> false
                is ServiceResultDto.Success -> !faceResult.value.isNullOrEmpty()
            }
        }
    }

    private suspend fun processPhraseValidation(): Boolean {
        val isValidationResult = withContext(
            dispatcherProvider.ioThread
        ) {
            readFileUseCase.execute(
                StoreFilesKeysDto.VOICE_PHRASE_VALIDATION_ENABLED_KEY,
                Boolean::class.java
            )
        }

        return when (isValidationResult) {
            is ServiceResultDto.Failure -> false
            is ServiceResultDto.Success -> {
                handlePhraseValidation(isValidationResult.value == true)
            }
        }
    }

    /**
     * Same rule as handleFaceValidation but for the VOICE entry: REGISTER gives true, a cleared
     * flag gives false, and otherwise a non-empty stored voice gives true.
     */
    private suspend fun handlePhraseValidation(isValidationEnabled: Boolean): Boolean {
        return if (strategy.biometrySelectorProcessType == BiometrySelectorProcessType.REGISTER) {
            true
        } else if (!isValidationEnabled) {
            false
        } else {
            val faceResult = withContext(
                dispatcherProvider.ioThread
            ) {
                readFileUseCase.execute(
                    StoreFilesKeysDto.VOICE,
                    String::class.java
                )
            }

            // Failure, null or "" all give false, so the phrase option appears only when stored
            // voice data exists.
            when (faceResult) {
                is ServiceResultDto.Failure -> false
                is ServiceResultDto.Success -> !faceResult.value.isNullOrEmpty()
            }
        }
    }
}
