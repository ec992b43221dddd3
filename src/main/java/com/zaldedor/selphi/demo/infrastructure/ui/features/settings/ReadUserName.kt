/*
 * Reads the USER_NAME entry as a String through readFileUseCase and returns that call's result
 * unchanged.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto

internal suspend fun SettingsViewModel.readUserName() =
    readFileUseCase.execute(StoreFilesKeysDto.USER_NAME, String::class.java)
