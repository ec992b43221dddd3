package com.zaldedor.selphi.demo.domain.repositories.registerVoice

import com.zaldedor.selphi.demo.domain.services.ServiceResult

/**
 * Contract of the repository implemented to send enrollment audios to the API
 */
interface IRegisterVoiceRepository {
    /**
     * Register user audios
     * @param audios - Enrollment audios
     * @return ServiceResult - The service result of the operation performed
     */
    suspend fun registerVoice(audios: List<String>): ServiceResult<String>
}
