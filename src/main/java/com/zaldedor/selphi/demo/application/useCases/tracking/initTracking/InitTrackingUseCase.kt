/*
 * Starts tracking by handing the call to the tracking repository's initTracking. Because it is
 * suspend, it must be called from a coroutine.
 */
package com.zaldedor.selphi.demo.application.useCases.tracking.initTracking

import com.zaldedor.selphi.demo.domain.repositories.tracking.ITrackingRepository

class InitTrackingUseCase(
        private val trackingRepository: ITrackingRepository,
) : IInitTrackingUseCase {
    override suspend fun execute() {
        trackingRepository.initTracking()
    }
}
