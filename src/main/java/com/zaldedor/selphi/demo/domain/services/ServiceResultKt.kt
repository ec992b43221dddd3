/*
 * Runs a suspending block and wraps its outcome in a ServiceResult. A returned value becomes
 * Success, and most thrown errors become Failure. Cancellation, deprecation and network-connection
 * errors are rethrown instead, so they propagate past the result to the caller.
 */
package com.zaldedor.selphi.demo.domain.services

import com.zaldedor.selphi.demo.domain.exceptions.AppDeprecatedException
import com.zaldedor.selphi.demo.domain.exceptions.networkConnection.NetworkConnectionException
import com.zaldedor.selphi.demo.domain.exceptions.sdk.RequestException
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> ServiceResult.Companion.of(block: suspend () -> T): ServiceResult<T> {
    try {
        return ServiceResult.Success(block())
    } catch (th: Throwable) {
        // Rethrown so coroutine cancellation keeps propagating instead of being reported as a
        // Failure.
        if (th is CancellationException) throw th
        if (th is RequestException) {
            // A request failing with status 412 or 426 becomes AppDeprecatedException; any other
            // code becomes Failure.
            if (th.code == ServiceResult.API_VERSION_DEPRECATED_CODE
                || th.code == ServiceResult.APP_DEPRECATED_CODE
            ) {
                throw AppDeprecatedException()
            } else {
                return ServiceResult.Failure(th)
            }
        } else if (th is AppDeprecatedException) {
            throw AppDeprecatedException()
        } else if (th is NetworkConnectionException) {
            throw NetworkConnectionException()
        } else {
            return ServiceResult.Failure(th)
        }
    }
}
