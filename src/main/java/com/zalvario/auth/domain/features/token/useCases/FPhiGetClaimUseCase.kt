/*
 * Looks up a single JWT claim by key through the token repository and returns its result
 * untouched; as an operator it can be called like a function.
 */
package com.zalvario.auth.domain.features.token.useCases

import com.auth0.android.jwt.Claim
import com.zalvario.auth.data.features.token.FPhiTokenRepository
import com.zalvario.auth.domain.core.results.FPhiAuthResult

internal class FPhiGetClaimUseCase(private val fPhiTokenRepository: FPhiTokenRepository) {
    operator fun invoke(claimKey: String): FPhiAuthResult<Claim> = fPhiTokenRepository.getClaim(claimKey)
}
