/*
 * UI states of voice authentication: not started, awaiting the match result, and finished with a
 * success-or-failure result.
 */
package com.zaldedor.selphi.demo.application.useCases.authenticateVoice

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto

sealed class UserVoiceUIState {
    data object Start : UserVoiceUIState()
    data object Loading : UserVoiceUIState()
    data class Finish<T>(val resultDto: ServiceResultDto<T>) : UserVoiceUIState()
}
