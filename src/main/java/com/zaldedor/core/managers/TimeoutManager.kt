/*
 * Fires the callback once after a delay, using a coroutine in the supplied scope, which defaults
 * to an IO scope.
 */
package com.zaldedor.core.managers

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimeoutManager(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    internal val callback: () -> Unit,
) {
    private var job: Job? = null

    fun startTimeout(timeout: Long = 30000L, key: String = "") {
        // Restarting cancels the pending job, so a 30000 ms timer restarted after 20000 ms fires
        // 30000 ms after the restart.
        job?.cancel("Stopped")
        job = scope.launch {
            if (key.isNotEmpty()) Napier.d("TIMEOUT_MANAGER: $key *STARTED*")
            delay(timeout)
            if (key.isNotEmpty()) Napier.d("TIMEOUT_MANAGER: $key *FINISH*")
            callback()
        }
    }

    fun stop(key: String = "") {
        if (key.isNotEmpty()) Napier.d("TIMEOUT_MANAGER: $key *STOPPED*")
        // Has no effect before any start.
        job?.cancel("Stopped")
    }
}
