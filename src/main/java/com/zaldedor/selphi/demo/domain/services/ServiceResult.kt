/*
 * Sealed result wrapper where Success holds a value and Failure a Throwable; the companion holds
 * two HTTP status codes that mark deprecation.
 */
package com.zaldedor.selphi.demo.domain.services

sealed class ServiceResult<T> {
    companion object {
        const val APP_DEPRECATED_CODE = 426
        const val API_VERSION_DEPRECATED_CODE = 412
    }

    class Success<T>(val value: T) : ServiceResult<T>()
    class Failure<T>(var exceptionType: Throwable) : ServiceResult<T>()
}
