/*
 * Passes the anti-spoofing outcome to the repository's trackAntiSpoofing unchanged, with no
 * checks. It returns no value, so the caller gets no result from this call.
 */
package com.zaldedor.selphi.demo.application.useCases.trackAntiSpoofingUseCase

import com.zaldedor.selphi.demo.domain.repositories.trackAntiSpoofing.IAntiSpoofingRepository

class TrackAntiSpoofingUseCase(
    private val antiSpoofingRepository: IAntiSpoofingRepository
): ITrackAntiSpoofingUseCase {
    override suspend fun execute(isAttackDetected: Boolean) {
        antiSpoofingRepository.trackAntiSpoofing(isAttackDetected = isAttackDetected)
    }
}
