/*
 * Simulates the voice scan by reading a canned result from the WireMock API and always returning
 * it as a success, so any exception from that call reaches the caller unchanged.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.scanVoice

import com.zaldedor.selphi.demo.domain.entities.scanVoice.ScanVoiceResponse
import com.zaldedor.selphi.demo.domain.repositories.scanVoice.IScanVoiceRepository
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse
import com.zaldedor.selphi.demo.infrastructure.api.scanVoice.IScanVoiceWireMockApi

// Repositorio que simula el resultado de un ScanVoice
class ScanVoiceFlexibleMockRepository(
    private val scanVoiceWireMockApi: IScanVoiceWireMockApi
) : IScanVoiceRepository {

    /**
     * Neither parameter is ever read; the result depends only on the WireMock API.
     */
    override suspend fun scanVoice(
        trackOperation: Boolean,
        phrases: Array<String>?
    ): WidgetResponse<ScanVoiceResponse> {

        val scanDetailsResponse = scanVoiceWireMockApi.getScanVoiceWireMock()

        // The audios are passed on as the API returns them, with no toBase64Array step.
        val scanVoiceResult =
            ScanVoiceResponse(
                audios = scanDetailsResponse.audios
            )

        return WidgetResponse.Success(scanVoiceResult)
    }
}
