package com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication

import kotlinx.coroutines.flow.StateFlow

/**
 * Callers collect the returned flow until a Finish state carries the outcome.
 */
interface IUserFaceRegistrationUseCase {
    /**
     * Starts the face registration flow and returns the state of its progress.
     */
    suspend fun userFaceRegistration(): StateFlow<UserFaceUIState>
}
