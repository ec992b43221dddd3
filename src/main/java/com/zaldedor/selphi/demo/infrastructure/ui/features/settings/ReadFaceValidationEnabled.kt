/*
 * Reads the face-validation-enabled flag as a Boolean through readFileUseCase and returns that
 * call's result unchanged.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto

internal suspend fun SettingsViewModel.readFaceValidationEnabled() = readFileUseCase.execute(
    StoreFilesKeysDto.FACE_VALIDATION_ENABLED_KEY,
    Boolean::class.java
)
