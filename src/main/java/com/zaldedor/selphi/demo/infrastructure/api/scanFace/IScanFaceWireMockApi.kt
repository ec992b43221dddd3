package com.zaldedor.selphi.demo.infrastructure.api.scanFace

import retrofit2.http.GET

/**
 * The leading slash in PATH makes Retrofit resolve it against the host root, ignoring any path in
 * the base URL.
 */
interface IScanFaceWireMockApi {
    /**
     * Fetches the mocked SCAN FACE widget result
     * @return ScanFaceFlexibleMockResponse
     */
    @GET(PATH)
    suspend fun scanFace(): ScanFaceFlexibleMockResponse

    companion object {
        private const val PATH = "/configSelphiWidgetMock"
    }
}
