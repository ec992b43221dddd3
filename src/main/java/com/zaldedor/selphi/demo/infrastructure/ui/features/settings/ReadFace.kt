/*
 * Reads the FACE entry as a String through readFileUseCase and returns that call's result
 * unchanged.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto

internal suspend fun SettingsViewModel.readFace() =
    readFileUseCase.execute(StoreFilesKeysDto.FACE, String::class.java)
