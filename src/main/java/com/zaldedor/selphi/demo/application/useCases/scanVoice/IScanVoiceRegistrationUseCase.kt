/*
 * Declares a voice registration operation that takes a phrase and returns a StateFlow of
 * UserVoiceUIState updates.
 */
package com.zaldedor.selphi.demo.application.useCases.scanVoice

import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState
import kotlinx.coroutines.flow.StateFlow

interface IScanVoiceRegistrationUseCase {
    suspend fun execute(
        voicePhrase: String
    ): StateFlow<UserVoiceUIState>
}
