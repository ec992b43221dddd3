/*
 * Collects voice-scan UI states and mirrors them into the view model's isLoading flag: Loading
 * sets it to true, and Finish sets it to false.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState

import kotlinx.coroutines.flow.FlowCollector

internal class ScanVoiceStateCollector(private val viewModel: SettingsViewModel) :
    FlowCollector<UserVoiceUIState> {
    override suspend fun emit(value: UserVoiceUIState) {
        // Start leaves isLoading as it was, and Finish is matched with a star projection, so a
        // Finish carrying any payload type clears the flag.
        when (value) {
            is UserVoiceUIState.Start -> Unit
            is UserVoiceUIState.Loading -> viewModel.isLoading.value = true
            is UserVoiceUIState.Finish<*> -> viewModel.isLoading.value = false
        }
    }
}
