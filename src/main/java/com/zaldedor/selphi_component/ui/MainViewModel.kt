package com.zaldedor.selphi_component.ui

import androidx.lifecycle.ViewModel
import com.zaldedor.core.managers.SdkNotificationManager
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class MainViewModel : ViewModel() {

    private val cancelledState = MutableStateFlow(false)
    val cancelled = cancelledState.asStateFlow()

    init {
        // Listen for notifications from the SDK
        // This block handles SDK cancellation events. The callback holds only the flag, not this
        // view model, so the manager does not keep a cleared view model.
        val cancelledFlow = cancelledState
        SdkNotificationManager.setNotificationCallback { notification ->
            if (notification == "CANCEL") {
                Napier.d("SELPHI: CANCEL LAUNCH RECEIVED")
                // Only the exact "CANCEL" string sets the flag, and nothing here resets it to
                // false, so it stays cancelled.
                cancelledFlow.value = true
            }
        }
    }
}
