/*
 * Collects face-scan UI states and mirrors them into the view model's isLoading flag: Loading sets
 * it to true, and Finish sets it to false.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceUIState

import kotlinx.coroutines.flow.FlowCollector

internal class ScanFaceStateCollector(private val viewModel: SettingsViewModel) :
    FlowCollector<UserFaceUIState> {
    override suspend fun emit(value: UserFaceUIState) {
        // Start leaves isLoading as it was, so only Loading and Finish change the flag.
        when (value) {
            is UserFaceUIState.Start -> Unit
            is UserFaceUIState.Loading -> viewModel.isLoading.value = true
            is UserFaceUIState.Finish -> viewModel.isLoading.value = false
        }
    }
}
