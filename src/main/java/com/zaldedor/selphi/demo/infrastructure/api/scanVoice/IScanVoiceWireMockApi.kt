/*
 * Declares a Retrofit GET of a fixed path whose JSON reply is parsed into a
 * ScanVoiceWireMockResponseEntity.
 */
package com.zaldedor.selphi.demo.infrastructure.api.scanVoice

import retrofit2.http.GET

interface IScanVoiceWireMockApi {

    @GET(PATH_GET_SCANVOICE_WIREMOCK)
    suspend fun getScanVoiceWireMock(): ScanVoiceWireMockResponseEntity


    companion object {
        private const val PATH_GET_SCANVOICE_WIREMOCK = "/configVoiceWidgetMock"
    }
}
