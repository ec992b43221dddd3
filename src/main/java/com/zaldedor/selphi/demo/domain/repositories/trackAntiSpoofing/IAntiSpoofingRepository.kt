/*
 * Declares a suspending report of the isAttackDetected flag, with no returned result.
 */
package com.zaldedor.selphi.demo.domain.repositories.trackAntiSpoofing

interface IAntiSpoofingRepository {
    suspend fun trackAntiSpoofing(isAttackDetected: Boolean)
}
