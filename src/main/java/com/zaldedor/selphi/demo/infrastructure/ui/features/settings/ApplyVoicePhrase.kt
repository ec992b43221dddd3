package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import androidx.compose.runtime.MutableState

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.voicePhrase.VoicePhraseDto

// Expects a successful result; the phrase text and its string resource id are pushed to the UI state.
internal suspend fun SettingsViewModel.applyVoicePhrase(
    phrase: ServiceResultDto<VoicePhraseDto>
) {
    // Any result other than Success fails this cast and throws ClassCastException before the UI
    // state changes.
    val (stringResourceId, message) = getText((phrase as ServiceResultDto.Success<VoicePhraseDto>).value)
    stringResource.intValue = stringResourceId
    (voicePhrase as MutableState<String>).value = message
}
