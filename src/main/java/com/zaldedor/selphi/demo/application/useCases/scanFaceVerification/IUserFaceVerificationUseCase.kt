/*
 * Declares a suspending face verification operation that returns a StateFlow of UserFaceUIState
 * updates.
 */
package com.zaldedor.selphi.demo.application.useCases.scanFaceVerification

import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceUIState
import kotlinx.coroutines.flow.StateFlow

interface IUserFaceVerificationUseCase {

    suspend fun userFaceVerification(): StateFlow<UserFaceUIState>

}
