/*
 * Declares the Retrofit suspend POST that sends a caller-built raw body to finish an onboarding.
 * Each call carries the x-inphinite-family header set to AUTHENTICATION.
 */
package com.zaldedor.selphi.demo.infrastructure.api.onboarding

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ISendOnboardingFinishApi {

    companion object {
        const val PATH_ONBOARDING_FINISH = "/api/onboardings/finish"
    }

    @Headers("x-inphinite-family: AUTHENTICATION")
    @POST(PATH_ONBOARDING_FINISH)
    suspend fun sendOnboardingFinish(
        @Body body: RequestBody
    )
}
