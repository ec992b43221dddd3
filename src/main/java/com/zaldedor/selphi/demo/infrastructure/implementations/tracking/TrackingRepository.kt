/*
 * Passes initTracking straight through to the SDK manager's initTrackingSdk, with no result or
 * state of its own.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.tracking

import com.zaldedor.selphi.demo.domain.repositories.tracking.ITrackingRepository
import com.zaldedor.selphi.demo.infrastructure.implementations.sdk.ISDKManager

class TrackingRepository(
    private val sdkManager: ISDKManager
) : ITrackingRepository {
    override suspend fun initTracking() {
        sdkManager.initTrackingSdk()
    }
}
