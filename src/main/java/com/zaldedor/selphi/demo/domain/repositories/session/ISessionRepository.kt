package com.zaldedor.selphi.demo.domain.repositories.session

import com.zaldedor.selphi.demo.domain.entities.session.Session
import com.zaldedor.selphi.demo.domain.services.ServiceResult

/**
 * A successful get can still carry a null Session, and remove returns nothing to check.
 */
interface ISessionRepository {
    /**
     * Gets the active session
     * @return ServiceResult - The active session
     */
    suspend fun get(): ServiceResult<Session?>
    /**
     * Removes the active session
     * @return Unit
     */
    suspend fun remove()
}
