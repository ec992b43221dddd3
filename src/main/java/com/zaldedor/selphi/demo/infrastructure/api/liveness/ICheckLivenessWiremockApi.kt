/*
 * Same call as ICheckLivenessApi, overridden to POST to a different relative path; its own PATH
 * constant shadows the parent's.
 */
package com.zaldedor.selphi.demo.infrastructure.api.liveness

import retrofit2.http.Body
import retrofit2.http.POST

interface ICheckLivenessWiremockApi : ICheckLivenessApi{
    @POST(PATH)
    override suspend fun checkLiveness(
        @Body body: CheckLivenessRequestEntity
    ): CheckLivenessResultEntity

    companion object {
        private const val PATH = "/liveness"
    }
}
