/*
 * Suspend function object that ignores its scope and sets the view model's biometryNotRegistered
 * state to FACE when invoked.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import kotlinx.coroutines.CoroutineScope

internal class SettingsViewModelProcessFaceBiometryFromStorage3(private val viewModel: SettingsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.biometryNotRegistered.value = SettingsBiometryOptions.FACE
    }
}
