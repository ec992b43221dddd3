/*
 * Contract for a biometry strategy: its face and voice checks are suspend calls that hand back
 * state flows a caller can observe.
 */
package com.zaldedor.selphi.demo.application.biometry.biometryStrategy

import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceUIState
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import kotlinx.coroutines.flow.StateFlow

interface IBiometryStrategy {

    suspend fun faceBiometry(): StateFlow<UserFaceUIState>

    /**
     * The return type is nullable, so callers must handle null before collecting voice state.
     */
    suspend fun voiceBiometry(): StateFlow<UserVoiceUIState>?

    val biometrySelectorProcessType: BiometrySelectorProcessType

    val dispatcherProvider: DispatcherProvider
}
