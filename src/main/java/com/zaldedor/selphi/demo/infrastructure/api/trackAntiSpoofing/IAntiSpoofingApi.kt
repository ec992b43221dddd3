/*
 * Retrofit PUT sending an AntiSpoofingRequestEntity with a fixed family header; returning Unit, it
 * discards the reply body.
 */
package com.zaldedor.selphi.demo.infrastructure.api.trackAntiSpoofing

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

interface IAntiSpoofingApi {

    @PUT(PATH)
    @Headers("x-inphinite-family: AUTHENTICATION")
    suspend fun trackAntiSpoofing(@Body entity : AntiSpoofingRequestEntity)

    companion object {
        private const val PATH = "/api/authenticate/antispoof"
    }
}
