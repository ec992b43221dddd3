/*
 * Returns the stored access token, renewing it through the refresh-token flow when the JWT has
 * expired, and exposes the claims of that token. The tokens are read from and written to
 * FPhiPreferencesDataSource, and FPhiJWTDecodeDataSource decides whether a token has expired.
 * After a successful renewal, both new tokens are saved before the result is returned. Each
 * handled failure comes back as an FPhiAuthResult.Failure whose type names the step that failed,
 * instead of being thrown.
 */
package com.zalvario.auth.data.features.token

import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.zalvario.auth.data.features.preferences.FPhiPreferencesDataSource
import com.zalvario.auth.domain.core.exceptions.FPhiAuthException
import com.zalvario.auth.domain.core.exceptions.FPhiAuthExceptionType
import com.zalvario.auth.domain.core.results.FPhiAuthResult
import com.zalvario.auth.domain.features.token.IFPhiTokenRepository

internal class FPhiTokenRepository(
    private val fPhiPreferencesDataSource: FPhiPreferencesDataSource,
    private val fPhiRenewAuthenticationDataSource: FPhiRenewAuthenticationDataSource,
    private val fPhiJWTDecodeDataSource: FPhiJWTDecodeDataSource
) : IFPhiTokenRepository {
    /**
     * Cases: an empty access token gives ACCESS_TOKEN_EMPTY. A decodable, unexpired token is
     * returned as stored. An expired token needs a non-empty refresh token and a successful
     * renewal. An undecodable token gives JWT_DECODE.
     */
    override suspend fun getAccessToken(): FPhiAuthResult<String> = fPhiPreferencesDataSource
        .accessToken
        .let { accessToken ->
            if (accessToken.isEmpty()) {
                // Because let is inline, this return leaves getAccessToken directly from inside
                // the lambda.
                return FPhiAuthResult.Failure(
                    exception = FPhiAuthException(exceptionType = FPhiAuthExceptionType.ACCESS_TOKEN_EMPTY)
                )
            } else {
                // isJWTExpired returns a Boolean?, so the when covers true, false and null (a
                // decode failure) without needing an else branch.
                when (fPhiJWTDecodeDataSource.isJWTExpired(token = accessToken)) {
                    true -> fPhiPreferencesDataSource
                        .refreshToken
                        .let { refreshToken ->
                            if (refreshToken.isEmpty()) {
                                return FPhiAuthResult.Failure(
                                    exception = FPhiAuthException(exceptionType = FPhiAuthExceptionType.REFRESH_TOKEN_EMPTY)
                                )
                            } else {
                                // Renewal is the only network step in this repository. A Failure
                                // from it is passed on with its exception unchanged.
                                fPhiRenewAuthenticationDataSource.renewAuthentication(refreshToken = refreshToken).let { result ->
                                    when (result) {
                                        is FPhiAuthResult.Success -> {
                                            // The two tokens are saved in separate set calls, and
                                            // each call leaves the other key alone, so together
                                            // they replace the stored pair with the renewed one.
                                            fPhiPreferencesDataSource.set(
                                                accessToken = result
                                                    .value
                                                    .accessToken
                                            )
                                            fPhiPreferencesDataSource.set(
                                                refreshToken = result
                                                    .value
                                                    .refreshToken
                                            )
                                            // The caller receives whatever transform() produces
                                            // from the renewal entity, not the access token string
                                            // that was just stored.
                                            FPhiAuthResult.Success(
                                                value = result
                                                    .value
                                                    .transform()
                                            )
                                        }

                                        is FPhiAuthResult.Failure -> FPhiAuthResult.Failure(exception = result.exception)
                                    }
                                }
                            }
                        }

                    false -> FPhiAuthResult.Success(value = accessToken)

                    null -> FPhiAuthResult.Failure(
                        exception = FPhiAuthException(exceptionType = FPhiAuthExceptionType.JWT_DECODE)
                    )
                }
            }
        }

    /**
     * Clearing the preferences file removes both tokens, so a later getAccessToken reads an empty
     * token and returns ACCESS_TOKEN_EMPTY.
     */
    override fun removeTokens() = fPhiPreferencesDataSource.remove()

    /**
     * Claims are decoded from the stored token as it is, with no expiry check or renewal, so an
     * expired token still yields its claims.
     */
    override fun getClaims(): FPhiAuthResult<Map<String, Claim>> = fPhiPreferencesDataSource
        .accessToken
        .let { accessToken ->
            if (accessToken.isEmpty()) {
                return FPhiAuthResult.Failure(
                    exception = FPhiAuthException(exceptionType = FPhiAuthExceptionType.ACCESS_TOKEN_EMPTY)
                )
            } else {
                return try {
                    // If the string is not a decodable JWT, the JWT constructor throws
                    // DecodeException, which is reported as JWT_DECODE.
                    FPhiAuthResult.Success(value = JWT(accessToken).claims)
                } catch (e: DecodeException) {
                    FPhiAuthResult.Failure(
                        exception = FPhiAuthException(exceptionType = FPhiAuthExceptionType.JWT_DECODE)
                    )
                }
            }
        }

    override fun getClaim(claimKey: String): FPhiAuthResult<Claim> = fPhiPreferencesDataSource
        .accessToken
        .let { accessToken ->
            if (accessToken.isEmpty()) {
                return FPhiAuthResult.Failure(
                    exception = FPhiAuthException(exceptionType = FPhiAuthExceptionType.ACCESS_TOKEN_EMPTY)
                )
            } else {
                return try {
                    // As in getClaims, the stored token is decoded without renewal. For a key that
                    // is missing from the payload, the result is whatever JWT.getClaim returns,
                    // and no Failure is produced.
                    FPhiAuthResult.Success(value = JWT(accessToken).getClaim(claimKey))
                } catch (e: DecodeException) {
                    FPhiAuthResult.Failure(
                        exception = FPhiAuthException(exceptionType = FPhiAuthExceptionType.JWT_DECODE)
                    )
                }
            }
        }
}
