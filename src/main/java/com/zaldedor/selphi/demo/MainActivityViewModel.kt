/*
 * Exposes the error state held by the error state manager, so the main activity can choose between
 * navigation and a diagnostic screen.
 */
package com.zaldedor.selphi.demo

import androidx.compose.runtime.MutableState
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel

class MainActivityViewModel(
    dispatcherProvider: DispatcherProvider,
    errorStateManager: ErrorStateManager
) : BaseViewModel(dispatcherProvider, errorStateManager) {
    /**
     * Returns the manager's errorState as a MutableState, so holders can write to it as well as
     * read it.
     */
    val globalError: MutableState<Throwable?>
        get() = errorStateManager.errorState
}
