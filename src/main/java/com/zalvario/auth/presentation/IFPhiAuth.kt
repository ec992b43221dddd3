/*
 * Public contract for the auth client: login, access-token retrieval, token removal and claim
 * reads, with getClaim typed by the companion object passed as type.
 */
package com.zalvario.auth.presentation

import com.zalvario.auth.domain.core.results.FPhiAuthResult

public interface IFPhiAuth {
    suspend fun login(username: String, password: String): FPhiAuthResult<Unit>

    suspend fun getAccessToken(): FPhiAuthResult<String>

    fun removeTokens()

    suspend fun <T> getClaim(claimKey: String, type: T): FPhiAuthResult<T?>

    suspend fun getClaimStringList(claimKey: String): FPhiAuthResult<List<String>>
}
