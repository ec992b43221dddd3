/*
 * Logs a user in through IFPhiAuth and, on success, returns a tenant id read from the auth claims
 * rather than any value from the login itself. A failed login is mapped into the domain
 * AuthException by matching enum constant names.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.login

import com.zaldedor.selphi.demo.domain.exceptions.auth.AuthException
import com.zaldedor.selphi.demo.domain.exceptions.auth.AuthExceptionType
import com.zaldedor.selphi.demo.domain.repositories.login.ILoginRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zalvario.auth.domain.core.exceptions.FPhiAuthException
import com.zalvario.auth.domain.core.exceptions.FPhiAuthExceptionType
import com.zalvario.auth.domain.core.results.FPhiAuthResult
import com.zalvario.auth.presentation.IFPhiAuth

class LoginRepository(private val fPhiAuth: IFPhiAuth) : ILoginRepository {

    companion object {
        private const val DEFAULT_TENANT_ID_INDEX = 0
        private const val TENANT_ID_KEY = "http://zaldedor.com/identity/claims/tenant"
    }

    override suspend fun login(username: String, password: String): ServiceResult<String> {
        // The success branch ignores the login result's value and makes a second call for claims.
        // The tenant lookup therefore runs only after authentication succeeds.
        return when (val result = fPhiAuth.login(username, password)) {
            is FPhiAuthResult.Success -> loginSuccess()
            is FPhiAuthResult.Failure -> ServiceResult.Failure(result.exception.transform())
        }
    }

    // Resolves the tenant id from the auth claims; empty when unavailable
    private suspend fun loginSuccess(): ServiceResult<String> {
        val result = fPhiAuth.getClaimStringList(TENANT_ID_KEY)
        val tenantId = if (result is FPhiAuthResult.Success) {
            @Suppress("UNCHECKED_CAST")
            val tenantIds = result.value as List<String>
            // Only the first element is used, so ["t1", "t2"] yields "t1". An empty list, like a
            // failed claim lookup, yields "" while login still succeeds.
            if (tenantIds.isNotEmpty()) {
                tenantIds[DEFAULT_TENANT_ID_INDEX]
            } else {
                ""
            }
        } else {
            ""
        }
        return ServiceResult.Success(tenantId)
    }

    private fun FPhiAuthException.transform(): AuthException =
        AuthException(exceptionType.transform(), message, cause)

    /**
     * valueOf throws IllegalArgumentException if AuthExceptionType has no constant with this exact
     * name.
     */
    private fun FPhiAuthExceptionType.transform(): AuthExceptionType =
        AuthExceptionType.valueOf(name)
}
