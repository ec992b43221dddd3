/*
 * Retrofit interface that POSTs the request entity as the body to the liveness path and returns
 * the decoded result.
 */
package com.zaldedor.selphi.demo.infrastructure.api.liveness

import retrofit2.http.Body
import retrofit2.http.POST

interface ICheckLivenessApi {
  @POST(PATH)
  suspend fun checkLiveness(
    @Body body: CheckLivenessRequestEntity
  ): CheckLivenessResultEntity

  companion object {
    private const val PATH = "/api/authenticate/liveness"
  }
}
