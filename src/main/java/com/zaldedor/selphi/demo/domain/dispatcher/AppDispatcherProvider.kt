/*
 * Maps the provider's main, IO and CPU properties onto the standard coroutine Dispatchers.Main,
 * Dispatchers.IO and Dispatchers.Default, read on each access.
 */
package com.zaldedor.selphi.demo.domain.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppDispatcherProvider : DispatcherProvider {
    override val mainThread: CoroutineDispatcher
        get() = Dispatchers.Main
    override val ioThread: CoroutineDispatcher
        get() = Dispatchers.IO
    override val cpuThread: CoroutineDispatcher
        get() = Dispatchers.Default
}
