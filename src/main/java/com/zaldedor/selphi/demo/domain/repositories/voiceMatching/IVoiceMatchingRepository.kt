package com.zaldedor.selphi.demo.domain.repositories.voiceMatching

import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.api.voiceMatching.VoiceResultEntity

/**
 * Contract of the repository implemented to communicate with the API to compare the recently scanned user audios with the enrolled ones
 */
interface IVoiceMatchingRepository {
    /**
     * Check if the scanned audios match the enrolled user
     * @param scanningAudios - The recently scann user audios
     * @param userTemplateResult - The enrolled user audios
     * @return ServiceResult - The result of the voice matching
     */
    suspend fun voiceMatching(scanningAudios: String, userTemplateResult: String): ServiceResult<VoiceResultEntity>
}
