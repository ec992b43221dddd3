/*
 * Re-declares sendOnboardingFinish with the same path, header and body as the parent, so calls
 * through this subtype reach the same endpoint. Its own companion constant repeats the parent's
 * path.
 */
package com.zaldedor.selphi.demo.infrastructure.api.onboarding

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ISendOnboardingFinishWireMockApi : ISendOnboardingFinishApi {

    companion object {
        const val PATH_ONBOARDING_FINISH = "/api/onboardings/finish"
    }

    @Headers("x-inphinite-family: AUTHENTICATION")
    @POST(PATH_ONBOARDING_FINISH)
    override suspend fun sendOnboardingFinish(
        @Body body: RequestBody
    )
}
