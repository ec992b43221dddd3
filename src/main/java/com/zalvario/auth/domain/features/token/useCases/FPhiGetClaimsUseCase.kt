/*
 * Returns every claim the token repository exposes as a map, and that map may itself be null
 * inside a Success.
 */
package com.zalvario.auth.domain.features.token.useCases

import com.auth0.android.jwt.Claim
import com.zalvario.auth.data.features.token.FPhiTokenRepository
import com.zalvario.auth.domain.core.results.FPhiAuthResult

internal class FPhiGetClaimsUseCase(private val fPhiTokenRepository: FPhiTokenRepository) {
    operator fun invoke(): FPhiAuthResult<Map<String, Claim>?> = fPhiTokenRepository.getClaims()
}
