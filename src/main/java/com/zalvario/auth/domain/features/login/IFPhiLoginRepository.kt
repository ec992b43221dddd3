/*
 * Contract for a suspending login that reports only success or an FPhiAuthException.
 */
package com.zalvario.auth.domain.features.login

import com.zalvario.auth.domain.core.results.FPhiAuthResult

internal interface IFPhiLoginRepository {
    suspend fun login(username: String, password: String): FPhiAuthResult<Unit>
}
