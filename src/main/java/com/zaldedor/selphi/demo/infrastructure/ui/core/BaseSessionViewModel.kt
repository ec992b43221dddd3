/*
 * Gives session-bound view models a login check that runs when they are built. During construction
 * it calls the session use case synchronously. It then either keeps the returned session or raises
 * a go-to-login event.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.session.SessionDto
import com.zaldedor.selphi.demo.application.useCases.session.IGetSessionUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.AppDispatcherProvider
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.lifecycle.Event
import kotlinx.coroutines.runBlocking

abstract class BaseSessionViewModel(
    private val getSessionUseCase: IGetSessionUseCase,
    errorStateManager: ErrorStateManager,
    dispatcherProvider: DispatcherProvider = AppDispatcherProvider()
) : BaseViewModel(dispatcherProvider, errorStateManager) {
    /**
     * Non-null only after a successful fetch whose session has at least one face or voice entry.
     */
    private var session: MutableState<SessionDto?> = mutableStateOf(null)
    /**
     * Gets a new Event whenever the user must log in, whether the fetch failed or the session had
     * no biometrics.
     */
    private var goToLogIn: MutableState<Event<Unit>?> = mutableStateOf(null)

    /**
     * The two fields are declared above this block, so they are set up before checkSession writes
     * to them. Placed below it, their null initializers would overwrite the result.
     */
    init {
        checkSession()
    }

    private fun checkSession() {
        // Blocks the thread building the view model until the use case returns, so the outcome is
        // set before construction ends.
        runBlocking {
            when (val result = getSessionUseCase.execute()) {
                is ServiceResultDto.Success -> {
                    val sessionDto = result.value
                    // A session without any enrolled biometrics is treated as logged out
                    if (sessionDto.face.isEmpty() && sessionDto.voice.isEmpty()) {
                        goToLogIn.value = Event(Unit)
                    } else {
                        session.value = sessionDto
                    }
                }
                is ServiceResultDto.Failure -> {
                    // The failure is not passed to errorStateManager. It only triggers the login
                    // event.
                    goToLogIn.value = Event(Unit)
                }
            }
        }
    }
}
