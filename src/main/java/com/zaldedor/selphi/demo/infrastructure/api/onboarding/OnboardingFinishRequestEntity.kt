package com.zaldedor.selphi.demo.infrastructure.api.onboarding

/**
 * Request that is sent to finalize an onboarding.
 *
 * @property status Name from the components of the results that were obtained during the flow.
 * @property reason If the onboarding ends in error or with the user canceling the process then will be provided the error that occurs.
 * @property hasVideo Flag that indicates if will be uploaded the video that will be obtained on the flow.
 * @property family Family from the resource to finish.
 */
data class OnboardingFinishRequestEntity(
    val status: String,
    val reason: OnboardingFinishReasons? = null,
    val hasVideo: Boolean = false,
    val family: String = "AUTHENTICATION"
)
