/*
 * Lifts the similarity score from the voice API result into the application's VoiceMatchingDto
 * unchanged.
 */
package com.zaldedor.selphi.demo.application.mappers.voiceMatching

import com.zaldedor.selphi.demo.application.dto.voiceMatching.VoiceMatchingDto
import com.zaldedor.selphi.demo.infrastructure.api.voiceMatching.VoiceResultEntity

fun VoiceResultEntity.toDto(): VoiceMatchingDto =
    VoiceMatchingDto(
        similarity = this.similarity
    )
