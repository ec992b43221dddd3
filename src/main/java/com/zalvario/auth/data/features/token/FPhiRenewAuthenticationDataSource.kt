/*
 * Sends a refresh-token grant to the authentication service and maps the HTTP response to an
 * FPhiAuthResult. On each call, FPhiAuthService builds a service object from the configured url
 * and debug flag. The request then posts the refresh token together with the application API id.
 */
package com.zalvario.auth.data.features.token

import com.zalvario.auth.data.core.FPhiAuthService
import com.zalvario.auth.data.features.token.model.FPhiRenewAuthenticationRequestEntity
import com.zalvario.auth.data.features.token.model.FPhiRenewAuthenticationResponseEntity
import com.zalvario.auth.domain.core.exceptions.FPhiAuthException
import com.zalvario.auth.domain.core.exceptions.FPhiAuthExceptionType
import com.zalvario.auth.domain.core.results.FPhiAuthResult

internal class FPhiRenewAuthenticationDataSource(
    private val fPhiAuthService: FPhiAuthService,
    private val applicationApiId: String,
    private val debug: Boolean,
    private val url: String
) {
    suspend fun renewAuthentication(
        refreshToken: String
    ): FPhiAuthResult<FPhiRenewAuthenticationResponseEntity> = fPhiAuthService
        .getFPhiService(url, debug)
        .renewAuthentication(
            renewAuthenticationRequestEntity = FPhiRenewAuthenticationRequestEntity(
                grantType = GRANT_TYPE,
                refreshToken = refreshToken,
                applicationApiId = applicationApiId
            )
        )
        .run {
            // A successful status with no body still yields a Failure of type UNKNOWN, because
            // there is no entity to return.
            if (isSuccessful) {
                this.body()?.let { FPhiAuthResult.Success(value = it) } ?: run {
                    FPhiAuthResult.Failure(
                        exception = FPhiAuthException(
                            exceptionType = FPhiAuthExceptionType.UNKNOWN
                        )
                    )
                }
            } else {
                // For a non-successful response, the HTTP status code is mapped to the exception
                // type through fromCode.
                FPhiAuthResult.Failure(
                    exception = FPhiAuthException(
                        exceptionType = FPhiAuthExceptionType.fromCode(errorCode = this.code())!!
                    )
                )
            }
        }

    companion object {
        /**
         * This is the grant type sent in every request, marking it as a refresh-token exchange.
         */
        const val GRANT_TYPE = "refresh_token"
    }
}
