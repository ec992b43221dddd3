/*
 * Registers a voice by sending the given audio strings to the API with spoof checking switched on
 * at a fixed threshold. Only the template field of the response is returned, wrapped in a
 * ServiceResult by of.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.registerVoice

import com.zaldedor.selphi.demo.domain.repositories.registerVoice.IRegisterVoiceRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.api.registerVoice.IRegisterVoiceApi
import com.zaldedor.selphi.demo.infrastructure.api.registerVoice.RegisterVoiceRequestEntity
import com.zaldedor.selphi.demo.infrastructure.core.extensions.of

class RegisterVoiceRepository(private val api: IRegisterVoiceApi): IRegisterVoiceRepository {

    /**
     * These constants are shared by every request, so all registrations use identical spoof
     * settings.
     */
    companion object {
        private const val CHECK_SPOOF = true
        private const val SPOOF_THRESHOLD = 0.5f
    }

    override suspend fun registerVoice(audios: List<String>): ServiceResult<String> =
        ServiceResult.of {
            // The audios list is passed unchanged, in the caller's order.
            api.registerVoice(RegisterVoiceRequestEntity(audios, CHECK_SPOOF, SPOOF_THRESHOLD)).template
        }
}
