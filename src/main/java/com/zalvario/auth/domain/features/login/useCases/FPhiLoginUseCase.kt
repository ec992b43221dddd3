/*
 * Forwards the username and password unchanged to the login repository and returns its result;
 * invoke is not an operator, so callers must call it by name.
 */
package com.zalvario.auth.domain.features.login.useCases

import com.zalvario.auth.data.features.login.FPhiLoginRepository
import com.zalvario.auth.domain.core.results.FPhiAuthResult

internal class FPhiLoginUseCase (private val fPhiLoginRepository: FPhiLoginRepository) {
    suspend fun invoke(username: String, password: String): FPhiAuthResult<Unit> = fPhiLoginRepository.login(username, password)
}
