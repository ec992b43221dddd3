/*
 * Sends the onboarding-finish entity to the API as a JSON request body and returns nothing. Any
 * Exception thrown by that call is caught, so it never reaches the caller.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.onboarding

import com.zaldedor.selphi.demo.domain.repositories.onboarding.ISendOnboardingFinishRepository
import com.zaldedor.selphi.demo.infrastructure.api.onboarding.ISendOnboardingFinishApi
import com.zaldedor.selphi.demo.infrastructure.api.onboarding.OnboardingFinishRequestEntity
import com.zaldedor.selphi.demo.infrastructure.core.json.toJsonRequestBody

class SendOnboardingFinishRepository(
    private val iSendOnboardingApi: ISendOnboardingFinishApi
) : ISendOnboardingFinishRepository {
    override suspend fun sendOnboardingFinish(onboardingFinishRequestEntity: OnboardingFinishRequestEntity) {
        try {
            // The JSON conversion runs inside the try, so a serialization failure is swallowed
            // just like a network error.
            iSendOnboardingApi.sendOnboardingFinish(onboardingFinishRequestEntity.toJsonRequestBody())
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
