/*
 * Overrides registerVoice with the same request and response types, but posts to /voiceRegister
 * instead of /api/phivox/template.
 */
package com.zaldedor.selphi.demo.infrastructure.api.registerVoice

import retrofit2.http.Body
import retrofit2.http.POST

interface IRegisterVoiceWireMockApi : IRegisterVoiceApi {

    companion object {
        private const val PATH = "/voiceRegister"
    }

    @POST(PATH)
    override suspend fun registerVoice(@Body body: RegisterVoiceRequestEntity): RegisterVoiceResultEntity
}
