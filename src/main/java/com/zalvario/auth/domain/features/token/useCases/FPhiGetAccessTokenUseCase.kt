/*
 * Passes the token repository's access-token result through unchanged; invoke lacks the operator
 * modifier, so it must be called by name.
 */
package com.zalvario.auth.domain.features.token.useCases

import com.zalvario.auth.data.features.token.FPhiTokenRepository
import com.zalvario.auth.domain.core.results.FPhiAuthResult

internal class FPhiGetAccessTokenUseCase(private val fPhiTokenRepository: FPhiTokenRepository) {
    suspend fun invoke(): FPhiAuthResult<String> = fPhiTokenRepository.getAccessToken()
}
