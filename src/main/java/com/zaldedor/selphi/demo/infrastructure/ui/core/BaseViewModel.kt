/*
 * Base view model for coroutine work in viewModelScope. Its launch wraps each block so that errors
 * go to the shared ErrorStateManager instead of crashing. Before launching, it swaps the standard
 * dispatchers for the injected provider's ones.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.core

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldedor.selphi.demo.domain.dispatcher.AppDispatcherProvider
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class BaseViewModel(
    val dispatcherProvider: DispatcherProvider = AppDispatcherProvider(),
    protected val errorStateManager: ErrorStateManager
) : ViewModel() {
    /**
     * Only logs. It sees only what escapes launch's try, such as an exception thrown by setError
     * itself.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("CoroutineExceptionHandler", throwable.toString())
    }

    /**
     * Cancellation is rethrown so that scope cancellation ends the job normally. Caught here, it
     * would be reported to errorStateManager as an error.
     */
    protected fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(getDispatcherFor(context) + coroutineExceptionHandler, start) {try { block.invoke(this) } catch(cancellation: CancellationException) { throw cancellation } catch(throwable: Throwable) { errorStateManager.setError(throwable) } }

    // Maps the standard dispatchers onto the injected provider so they can be replaced
    private fun getDispatcherFor(context: CoroutineContext = EmptyCoroutineContext): CoroutineContext = when (context) {
        // Matches only a bare dispatcher: launch(Dispatchers.IO) runs on ioThread, but
        // Dispatchers.IO + CoroutineName("x") fails every branch and is used unchanged.
        Dispatchers.Main -> dispatcherProvider.mainThread
        Dispatchers.IO -> dispatcherProvider.ioThread
        Dispatchers.Default -> dispatcherProvider.cpuThread
        else -> context
    }
}
