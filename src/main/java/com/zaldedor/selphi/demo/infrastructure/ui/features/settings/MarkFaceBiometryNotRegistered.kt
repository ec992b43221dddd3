/*
 * Marks face biometry as not registered in the view model's biometryNotRegistered state.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

internal suspend fun SettingsViewModel.markFaceBiometryNotRegistered() {
    biometryNotRegistered.value = SettingsBiometryOptions.FACE
}
