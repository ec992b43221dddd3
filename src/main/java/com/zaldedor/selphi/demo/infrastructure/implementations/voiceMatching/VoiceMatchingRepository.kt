/*
 * Sends a recorded voice sample and a user voice template to the voice-matching API and returns
 * its response as a ServiceResult. Every request carries the same anti-spoofing threshold, taken
 * from the companion object.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.voiceMatching

import com.zaldedor.selphi.demo.domain.repositories.voiceMatching.IVoiceMatchingRepository
import com.zaldedor.selphi.demo.domain.services.of
import com.zaldedor.selphi.demo.infrastructure.api.voiceMatching.IVoiceMatchingApi
import com.zaldedor.selphi.demo.infrastructure.api.voiceMatching.VoiceRequestEntity
import com.zaldedor.selphi.demo.infrastructure.api.voiceMatching.VoiceResultEntity

class VoiceMatchingRepository(
    private val voiceMatchingApi: IVoiceMatchingApi
) : IVoiceMatchingRepository {

    override suspend fun voiceMatching(scanningAudios: String, userTemplateResult : String): com.zaldedor.selphi.demo.domain.services.ServiceResult<VoiceResultEntity> {
        return com.zaldedor.selphi.demo.domain.services.ServiceResult.of {
            voiceMatchingApi.matchingVoice(
                VoiceRequestEntity(
                    base64WavFile = scanningAudios,
                    antiSpoofThreshold = SPOOF_THRESHOLD,
                    userVoiceTemplate = userTemplateResult
                )
            )
        }
    }

    companion object {
        /**
         * Sent as antiSpoofThreshold on every request, so changing it changes every voice check
         * this repository makes.
         */
        private const val SPOOF_THRESHOLD = 0.5f
    }

}
