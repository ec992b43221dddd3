/*
 * Redeclares matchingVoice with its own path and no header annotation, so a Retrofit client built
 * from this interface posts there instead.
 */
package com.zaldedor.selphi.demo.infrastructure.api.voiceMatching

import retrofit2.http.Body
import retrofit2.http.POST

@Suppress("API_NOT_AVAILABLE")
interface IVoiceMatchingWireMockApi : IVoiceMatchingApi{

    @POST(PATH)
    override suspend fun matchingVoice(@Body entity : VoiceRequestEntity) : VoiceResultEntity

    companion object {
        private const val PATH = "/voiceValidation"
    }
}
