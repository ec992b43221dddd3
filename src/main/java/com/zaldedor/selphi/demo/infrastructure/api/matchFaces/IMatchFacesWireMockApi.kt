/*
 * Extends IMatchFacesApi and redeclares matchFaces against its own private PATH, so the same
 * request and result types go to /matching.
 */
package com.zaldedor.selphi.demo.infrastructure.api.matchFaces

import retrofit2.http.Body
import retrofit2.http.POST

interface IMatchFacesWireMockApi : IMatchFacesApi {
    @POST(PATH)
    override suspend fun matchFaces(@Body body: MatchFacesRequestEntity): MatchFacesResultEntity

    companion object {
        private const val PATH = "/matching"
    }
}
