package com.zaldedor.selphi.demo.infrastructure.core

import com.zaldedor.selphi.demo.domain.exceptions.networkConnection.NetworkConnectionException
import androidx.compose.runtime.mutableStateOf
import com.zaldedor.selphi.demo.domain.exceptions.AppDeprecatedException

class ErrorStateManager {
    /**
     * Holds only the last error accepted by setError. It stays null until such an error arrives.
     */
    var errorState = mutableStateOf<Throwable?>(null)

    fun setError(throwable: Throwable?) {
        // Only AppDeprecatedException and NetworkConnectionException are stored. Any other throwable,
        // or null, leaves the previous state unchanged.
        when (throwable) {
            is AppDeprecatedException, is NetworkConnectionException ->
                errorState.value = throwable
        }
    }
}
