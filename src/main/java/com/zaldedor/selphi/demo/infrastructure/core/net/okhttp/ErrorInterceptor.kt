/*
 * Turns HTTP failures into domain exceptions inside the OkHttp chain. It first checks connectivity
 * and then forwards the request. Successful responses pass through untouched, while any non-2xx
 * response is closed and replaced by a thrown exception, so callers only ever see successful
 * responses or exceptions.
 */
package com.zaldedor.selphi.demo.infrastructure.core.net.okhttp

import com.zaldedor.selphi.demo.domain.exceptions.AppDeprecatedException
import com.zaldedor.selphi.demo.domain.exceptions.networkConnection.NetworkConnectionException
import com.zaldedor.selphi.demo.domain.exceptions.sdk.RequestException
import com.zaldedor.selphi.demo.domain.repositories.networkConnection.INetworkConnectionRepository
import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor(
    private val network: INetworkConnectionRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!network.checkNetworkConnection())
            throw NetworkConnectionException()

        val request = chain.request()
        val response = chain.proceed(request)

        if (response.isSuccessful)
            return response

        // The body must be released here because this response is discarded and never returned to
        // the caller.
        response.close()

        // Example: 426 or 412 become AppDeprecatedException, while 500 becomes
        // RequestException(500, "Request failed with code 500").
        throw when (response.code) {
            APP_DEPRECATED_CODE,
            API_VERSION_DEPRECATED_CODE -> AppDeprecatedException()
            else -> {
                RequestException(
                    response.code,
                    "$REQUEST_FAILED_MESSAGE ${response.code}"
                )
            }
        }
    }

    companion object {

        const val APP_DEPRECATED_MESSAGE = "App deprecated"
        const val APP_CLOSE_SESSION_MESSAGE = "Session closed"
        const val REQUEST_FAILED_MESSAGE = "Request failed with code"

        const val APP_CLOSE_SESSION_CODE = 403
        private const val APP_DEPRECATED_CODE = 426
        private const val API_VERSION_DEPRECATED_CODE = 412
    }
}
