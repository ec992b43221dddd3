/*
 * Declares a suspending Retrofit call that POSTs a MatchFacesRequestEntity body to PATH and
 * returns the parsed MatchFacesResultEntity.
 */
package com.zaldedor.selphi.demo.infrastructure.api.matchFaces

import retrofit2.http.Body
import retrofit2.http.POST

interface IMatchFacesApi {
    @POST(PATH)
    suspend fun matchFaces(@Body body: MatchFacesRequestEntity): MatchFacesResultEntity

    companion object {
        private const val PATH = "/api/authenticate/matching"
    }
}
