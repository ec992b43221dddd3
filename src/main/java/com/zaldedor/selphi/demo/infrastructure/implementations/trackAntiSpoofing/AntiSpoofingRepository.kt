/*
 * Forwards a single attack-detected flag to the anti-spoofing API inside a request entity.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.trackAntiSpoofing

import com.zaldedor.selphi.demo.domain.repositories.trackAntiSpoofing.IAntiSpoofingRepository
import com.zaldedor.selphi.demo.infrastructure.api.trackAntiSpoofing.AntiSpoofingRequestEntity
import com.zaldedor.selphi.demo.infrastructure.api.trackAntiSpoofing.IAntiSpoofingApi

class AntiSpoofingRepository(
    private val antiSpoofingApi: IAntiSpoofingApi
) : IAntiSpoofingRepository {

    /**
     * Returns nothing and adds no handling of its own, so whatever the API call does on failure
     * reaches the caller.
     */
    override suspend fun trackAntiSpoofing(isAttackDetected: Boolean){
        antiSpoofingApi.trackAntiSpoofing(AntiSpoofingRequestEntity(isAttackDetected))
    }

}
