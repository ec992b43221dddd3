/*
 * Exposes main, IO and CPU coroutine dispatchers as properties, so code receives them through
 * injection.
 */
package com.zaldedor.selphi.demo.domain.dispatcher

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val mainThread : CoroutineDispatcher
    val ioThread : CoroutineDispatcher
    val cpuThread : CoroutineDispatcher
}
