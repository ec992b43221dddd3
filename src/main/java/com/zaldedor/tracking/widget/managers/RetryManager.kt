package com.zaldedor.tracking.widget.managers

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.min

internal class RetryManager(
    private val initialDelay: Long,
    retries: Int,
) {
    /**
     * Out-of-range counts are clamped, e.g. 10 becomes 5 and 0 becomes 3.
     */
    private val maxRetries = retries.coerceIn(3, 5)
    private val maxDelay: Long = 30_000L
    private var currentDelay: Long = initialDelay
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Counter must start at 0 and rise by one per call, because the delay carries over between
     * calls and counter 0 resets it.
     */
    suspend fun needRetry(counter: Int): Boolean {
        currentDelay = if (counter == 0) {
            initialDelay // Start with initial delay on the first attempt
        } else {
            // E.g. initialDelay 1000 gives waits of 1000, 2000, 4000, 8000, 16000, then 30000.
            min(currentDelay * 2, maxDelay)  // Calculate next delay with exponential backoff, respecting maxDelay
        }

        val currentRetry = counter + 1 // Increment retry counter for logging and checking retry limit

        // If the retry count exceeds maxRetries, return false to stop retrying
        if (currentRetry > maxRetries) return false

        // Log the retry attempt and the current delay
        Napier.d("RetryManager: needRetry($currentRetry), current delay: $currentDelay ms")

        // Apply the current delay before attempting the next operation
        withContext(dispatcher) {
            delay(currentDelay)
        }

        return true  // Signal to the caller that it is safe to retry
    }
}
