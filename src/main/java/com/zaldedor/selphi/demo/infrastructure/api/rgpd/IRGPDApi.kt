/*
 * Declares the terms endpoints as Retrofit suspend calls: fetch the text, post an acceptance, and
 * query a user's acceptance.
 */
package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IRGPDApi {
    companion object {
        /**
         * The leading slash makes Retrofit resolve these paths from the host root, not from the
         * base URL's path.
         */
        private const val PATH_GET_RGPD = "/api/tac"
        private const val ID_PATH = "userId"
        private const val PATH_RGPD_ACCEPTANCE = "/api/tac/acceptance"
    }

    @GET(PATH_GET_RGPD)
    suspend fun getRGPD(): RGPDResponseEntity

    @POST(PATH_RGPD_ACCEPTANCE)
    suspend fun acceptDeclineRGPD(@Body acceptDeclineRequestBody: RGPDAcceptDeclineRequestEntity): RGPDAcceptDeclineResponseEntity

    @GET(PATH_RGPD_ACCEPTANCE)
    suspend fun getAcceptedRGPD(@Query(ID_PATH) userId : String): RGPDAcceptDeclineResponseEntity
}
