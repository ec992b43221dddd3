/*
 * Remaps the same three calls onto the mock server's paths, so code typed against IRGPDApi can be
 * handed this interface instead.
 */
package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IRGPDWireMockApi :IRGPDApi {
    companion object {
        /**
         * Without a leading slash these paths are appended to the base URL's own path, e.g. a base
         * path /mock/ yields /mock/tac/getDisclaimer.
         */
        private const val PATH_GET_DISCLAIMER = "tac/getDisclaimer"
        private const val PATH_DISCLAIMER_GET_ACCEPTANCE = "tac/getAcceptance"
        private const val PATH_DISCLAIMER_POST_ACCEPTANCE = "tac/addAcceptance"
        private const val ID_PATH = "userId"
    }

    @GET(PATH_GET_DISCLAIMER)
    override suspend fun getRGPD(): RGPDResponseEntity

    @GET(PATH_DISCLAIMER_GET_ACCEPTANCE)
    override suspend fun getAcceptedRGPD(@Query(ID_PATH) userId: String): RGPDAcceptDeclineResponseEntity

    @POST(PATH_DISCLAIMER_POST_ACCEPTANCE)
    override suspend fun acceptDeclineRGPD(@Body acceptDeclineRequestBody: RGPDAcceptDeclineRequestEntity): RGPDAcceptDeclineResponseEntity

}
