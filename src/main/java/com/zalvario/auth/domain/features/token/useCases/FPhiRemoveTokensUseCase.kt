/*
 * Delegates token removal to the token repository and can be called like a function through
 * operator invoke.
 */
package com.zalvario.auth.domain.features.token.useCases

import com.zalvario.auth.data.features.token.FPhiTokenRepository

internal class FPhiRemoveTokensUseCase(private val fPhiTokenRepository: FPhiTokenRepository) {
    operator fun invoke() = fPhiTokenRepository.removeTokens()
}
