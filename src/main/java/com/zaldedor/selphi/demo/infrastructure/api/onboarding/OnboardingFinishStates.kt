/*
 * Names seven onboarding status values, from STARTED through ERROR.
 */
package com.zaldedor.selphi.demo.infrastructure.api.onboarding

enum class OnboardingFinishStates {
    STARTED,
    DENIED,
    EXPIRED,
    BLACKLISTED,
    SUCCEEDED,
    CANCELLED,
    ERROR
}
