/*
 * Retrofit POST that sends a VoiceRequestEntity with the same family header and parses the reply
 * into a VoiceResultEntity carrying a similarity.
 */
package com.zaldedor.selphi.demo.infrastructure.api.voiceMatching

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IVoiceMatchingApi {

    @POST(PATH)
    @Headers("x-inphinite-family: AUTHENTICATION")
    suspend fun matchingVoice(@Body entity : VoiceRequestEntity) : VoiceResultEntity

    companion object {
        private const val PATH = "/api/authenticate/matching-voice"
    }
}
