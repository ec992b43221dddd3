/*
 * Public entry point that builds the whole auth object graph from its constructor arguments and
 * exposes login, access-token retrieval, token removal and claim reading. The constructor creates
 * data sources, then repositories, then use cases, and keeps only the use cases. A single
 * preferences data source is shared by the login and token repositories, so both sides work
 * against the same stored preferences. The claim methods turn any lookup failure into an UNKNOWN
 * failure.
 */
package com.zalvario.auth.presentation

import android.content.Context
import com.zalvario.auth.data.core.FPhiAuthService
import com.zalvario.auth.data.features.language.FPhiGetDeviceLanguageDataSource
import com.zalvario.auth.data.features.login.FPhiLoginDataSource
import com.zalvario.auth.data.features.login.FPhiLoginRepository
import com.zalvario.auth.data.features.preferences.FPhiPreferencesDataSource
import com.zalvario.auth.data.features.token.FPhiJWTDecodeDataSource
import com.zalvario.auth.data.features.token.FPhiRenewAuthenticationDataSource
import com.zalvario.auth.data.features.token.FPhiTokenRepository
import com.zalvario.auth.domain.core.exceptions.FPhiAuthException
import com.zalvario.auth.domain.core.exceptions.FPhiAuthExceptionType
import com.zalvario.auth.domain.core.results.FPhiAuthResult
import com.zalvario.auth.domain.features.login.useCases.FPhiLoginUseCase
import com.zalvario.auth.domain.features.token.useCases.FPhiGetAccessTokenUseCase
import com.zalvario.auth.domain.features.token.useCases.FPhiGetClaimUseCase
import com.zalvario.auth.domain.features.token.useCases.FPhiRemoveTokensUseCase

public class FPhiAuth(applicationApiId: String, appVersion: String, debug: Boolean, url: String, context: Context): IFPhiAuth {
    /**
     * The use cases are the only state kept; data sources and repositories stay alive only through
     * them.
     */
    private val fPhiLoginUseCase: FPhiLoginUseCase
    private val fPhiGetAccessTokenUseCase: FPhiGetAccessTokenUseCase
    private val fPhiRemoveTokensUseCase: FPhiRemoveTokensUseCase
    private val fPhiGetClaimUseCase: FPhiGetClaimUseCase

    /**
     * Each object is built after its dependencies exist, and the one auth service is shared by the
     * login and renewal data sources.
     */
    init {
        val fPhiLanguageDataSource = FPhiGetDeviceLanguageDataSource(context)
        val fPhiAuthService = FPhiAuthService(fPhiLanguageDataSource, applicationApiId, appVersion)
        val fPhiLoginDataSource = FPhiLoginDataSource(fPhiAuthService, applicationApiId, debug, url)
        val fPhiPreferencesDataSource = FPhiPreferencesDataSource(context)
        val fPhiLoginRepository = FPhiLoginRepository(fPhiLoginDataSource, fPhiPreferencesDataSource)
        this.fPhiLoginUseCase = FPhiLoginUseCase(fPhiLoginRepository)
        val fPhiJWTDecodeDataSource = FPhiJWTDecodeDataSource()
        val fPhiRenewAuthenticationDataSource = FPhiRenewAuthenticationDataSource(fPhiAuthService, applicationApiId, debug, url)
        val fPhiTokenRepository = FPhiTokenRepository(fPhiPreferencesDataSource, fPhiRenewAuthenticationDataSource, fPhiJWTDecodeDataSource)
        this.fPhiGetAccessTokenUseCase = FPhiGetAccessTokenUseCase(fPhiTokenRepository)
        this.fPhiRemoveTokensUseCase = FPhiRemoveTokensUseCase(fPhiTokenRepository)
        this.fPhiGetClaimUseCase = FPhiGetClaimUseCase(fPhiTokenRepository)
    }

    /**
     * login, getAccessToken and removeTokens forward directly to their use cases with no extra
     * handling.
     */
    override suspend fun login(username: String, password: String): FPhiAuthResult<Unit> = fPhiLoginUseCase.invoke(username, password)

    override suspend fun getAccessToken(): FPhiAuthResult<String> = fPhiGetAccessTokenUseCase.invoke()

    override fun removeTokens() = fPhiRemoveTokensUseCase.invoke()

    // The type is given by its companion object (e.g. String, Int) and selects the claim conversion
    override suspend fun <T> getClaim(claimKey: String, type: T): FPhiAuthResult<T?> {
        // The lookup's original exception type is dropped, so a caller sees UNKNOWN for any
        // missing or failed claim.
        when (val claim = fPhiGetClaimUseCase.invoke(claimKey)) {
            is FPhiAuthResult.Success -> {
                // Passing String makes type equal String.Companion, so getClaim("sub", String)
                // converts with asString; any other type, such as Float, returns an UNKNOWN
                // failure.
                val typedClaim = when(type) {
                    is String.Companion -> claim.value.asString() as? T
                    is Int.Companion -> claim.value.asInt() as? T
                    is Boolean.Companion -> claim.value.asBoolean() as? T
                    is Long.Companion -> claim.value.asLong() as? T
                    is Double.Companion -> claim.value.asDouble() as? T
                    else -> return FPhiAuthResult.Failure(FPhiAuthException(FPhiAuthExceptionType.UNKNOWN))
                }

                // The result type is T?, so a Success can hold null when the conversion yields
                // nothing.
                return FPhiAuthResult.Success(typedClaim)
            }
            else -> return FPhiAuthResult.Failure(FPhiAuthException(FPhiAuthExceptionType.UNKNOWN))
        }
    }

    /**
     * Reads the claim as a list of strings through asList; as in getClaim, any lookup failure
     * becomes UNKNOWN.
     */
    override suspend fun getClaimStringList(claimKey: String): FPhiAuthResult<List<String>> {
        return when (val claim = fPhiGetClaimUseCase.invoke(claimKey)) {
            is FPhiAuthResult.Success -> FPhiAuthResult.Success(claim.value.asList(String::class.java))
            else -> FPhiAuthResult.Failure(FPhiAuthException(FPhiAuthExceptionType.UNKNOWN))
        }
    }
}
