/*
 * Declares a Retrofit suspend POST to /api/phivox/template that sends a RegisterVoiceRequestEntity
 * and returns the parsed template result.
 */
package com.zaldedor.selphi.demo.infrastructure.api.registerVoice

import retrofit2.http.Body
import retrofit2.http.POST

interface IRegisterVoiceApi {

    companion object {
        private const val PATH = "/api/phivox/template"
    }

    @POST(PATH)
    suspend fun registerVoice(@Body body: RegisterVoiceRequestEntity): RegisterVoiceResultEntity
}
