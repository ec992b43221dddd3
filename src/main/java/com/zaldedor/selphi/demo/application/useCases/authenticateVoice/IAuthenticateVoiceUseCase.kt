/*
 * Contract for starting voice authentication and observing its progress as UI states.
 */
package com.zaldedor.selphi.demo.application.useCases.authenticateVoice

import kotlinx.coroutines.flow.StateFlow

interface IAuthenticateVoiceUseCase {
    suspend fun authenticateVoice(phrase: String): StateFlow<UserVoiceUIState>
}
