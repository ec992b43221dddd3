package com.zaldedor.selphi.demo.infrastructure.core.extensions

import com.zaldedor.selphi.demo.domain.exceptions.sdk.RequestException
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.services.ServiceResult.Failure
import com.zaldedor.selphi.demo.domain.services.ServiceResult.Success
import java.io.IOException

/**
 * Extension function to handle the use of try-catch blocks with ServiceResult.
 */
suspend inline fun <T : Any> ServiceResult.Companion.of(crossinline block: suspend () -> T): ServiceResult<T> =
    try {
        // Any exception other than RequestException or IOException propagates to the caller.
        Success(block())
    } catch (e: RequestException) {
        // The RequestException wrapper is dropped and only its cause is kept; without a cause the
        // exception itself is kept.
        Failure(e.cause ?: e)
    } catch (e: IOException) {
        Failure(e)
    }

/**
 * Returns true if the current ServiceResult is of type Success, false otherwise.
 */
inline fun <T> ServiceResult<T>.success(): Boolean = this is Success

/**
 * Returns the value of the ServiceResult; it must be a Success.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> ServiceResult<T>.value(): T = (this as Success<T>).value

/**
 * Returns true if the current ServiceResult is of type Failure, false otherwise.
 */
inline fun <T> ServiceResult<T>.failed(): Boolean = this is Failure

/**
 * Returns the exception of the ServiceResult; it must be a Failure.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> ServiceResult<T>.exception(): Throwable = (this as Failure<T>).exceptionType
