/*
 * Declares a parameterless suspending initTracking call that returns no value.
 */
package com.zaldedor.selphi.demo.domain.repositories.tracking

interface ITrackingRepository {
    suspend fun initTracking()
}
