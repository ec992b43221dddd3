/*
 * Contract for starting tracking, as a suspending call with no result.
 */
package com.zaldedor.selphi.demo.application.useCases.tracking.initTracking

interface IInitTrackingUseCase {
    suspend fun execute()
}
