/*
 * Declares a suspending call that sends an OnboardingFinishRequestEntity and returns Unit, with no
 * ServiceResult to report the outcome.
 */
package com.zaldedor.selphi.demo.domain.repositories.onboarding

import com.zaldedor.selphi.demo.infrastructure.api.onboarding.OnboardingFinishRequestEntity

interface ISendOnboardingFinishRepository {
    suspend fun sendOnboardingFinish(onboardingFinishRequestEntity: OnboardingFinishRequestEntity)
}
