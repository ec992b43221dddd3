/*
 * Attaches a bearer token from the auth component to each request before it is sent. When no token
 * is stored, the request goes out unauthenticated. Any other token failure aborts the call with a
 * 403 RequestException before it reaches the network.
 */
package com.zaldedor.selphi.demo.infrastructure.core.net.okhttp

import com.zaldedor.selphi.demo.domain.exceptions.sdk.RequestException
import com.zalvario.auth.domain.core.exceptions.FPhiAuthExceptionType
import com.zalvario.auth.domain.core.results.FPhiAuthResult
import com.zalvario.auth.presentation.IFPhiAuth
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class SessionInterceptor(
    private val fPhiAuth: IFPhiAuth,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // runBlocking holds the OkHttp worker thread until the suspend token lookup returns,
        // because intercept cannot suspend.
        val token = runBlocking { fPhiAuth.getAccessToken() }

        if (token is FPhiAuthResult.Failure) {
            when (token.exception.exceptionType) {
                // No stored token: send the request without an Authorization header
                FPhiAuthExceptionType.ACCESS_TOKEN_EMPTY -> Unit
                else -> throw RequestException(FORBIDDEN_CODE, cause = token.exception)
            }
        } else {
            // The cast relies on Success being the only other case this branch receives.
            token as FPhiAuthResult.Success
            val newRequest = chain.request()
                .newBuilder()
                .header("$AUTHORIZATION_KEY", "$AUTHORIZATION_VALUE${token.value}")
                .build()

            request = newRequest
        }

        return chain.proceed(request)
    }

    companion object {
        private const val AUTHORIZATION_KEY = "Authorization"
        private const val AUTHORIZATION_VALUE = "Bearer "
        private const val FORBIDDEN_CODE = 403
    }
}
