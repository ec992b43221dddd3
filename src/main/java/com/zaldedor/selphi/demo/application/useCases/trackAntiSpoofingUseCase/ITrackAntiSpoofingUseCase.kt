/*
 * Contract for reporting whether an anti-spoofing check detected an attack.
 */
package com.zaldedor.selphi.demo.application.useCases.trackAntiSpoofingUseCase

interface ITrackAntiSpoofingUseCase {
    suspend fun execute(isAttackDetected: Boolean)
}
