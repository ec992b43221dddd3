/*
 * Contract for reading the access token, clearing stored tokens and reading JWT claims, with each
 * outcome wrapped in FPhiAuthResult; only the token fetch suspends.
 */
package com.zalvario.auth.domain.features.token

import com.auth0.android.jwt.Claim
import com.zalvario.auth.domain.core.results.FPhiAuthResult

internal interface IFPhiTokenRepository {
    suspend fun getAccessToken(): FPhiAuthResult<String>

    fun removeTokens()

    fun getClaim(claimKey: String): FPhiAuthResult<Claim>

    fun getClaims(): FPhiAuthResult<Map<String, Claim>?>
}
