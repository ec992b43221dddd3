/*
 * Reads the voice-phrase-validation-enabled flag as a Boolean through readFileUseCase and returns
 * that call's result unchanged.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto

internal suspend fun SettingsViewModel.readVoicePhraseValidationEnabled() = readFileUseCase.execute(
    StoreFilesKeysDto.VOICE_PHRASE_VALIDATION_ENABLED_KEY, Boolean::class.java
)
