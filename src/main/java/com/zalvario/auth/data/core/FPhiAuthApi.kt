/*
 * Declares the token endpoints. login and renewAuthentication both POST to the same auth/token
 * path and differ only in their request and response body types. Each returns the raw Response, so
 * callers inspect the status code and error body themselves.
 */
package com.zalvario.auth.data.core

import com.zalvario.auth.data.features.login.model.FPhiLoginRequestEntity
import com.zalvario.auth.data.features.login.model.FPhiLoginResponseEntity
import com.zalvario.auth.data.features.token.model.FPhiRenewAuthenticationRequestEntity
import com.zalvario.auth.data.features.token.model.FPhiRenewAuthenticationResponseEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface FPhiAuthApi {
    @POST(AUTH_PATH)
    suspend fun login(
        @Body loginRequestEntity: FPhiLoginRequestEntity
    ): Response<FPhiLoginResponseEntity>

    @POST(AUTH_PATH)
    suspend fun renewAuthentication(
        @Body renewAuthenticationRequestEntity: FPhiRenewAuthenticationRequestEntity
    ): Response<FPhiRenewAuthenticationResponseEntity>

    companion object {
        // Resolved against the base URL that FPhiAuthService gives to Retrofit.
        const val AUTH_PATH = "auth/token"
    }
}
