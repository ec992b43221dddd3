/*
 * Enumerates why an onboarding finished without success, grouped by the capture component or check
 * involved. Capture components mostly come as INTERNAL_ERROR, CANCEL_BY_USER and TIMEOUT triples,
 * though AGORA has no timeout. Checks split into NOT_PASSED and ERROR pairs.
 */
package com.zaldedor.selphi.demo.infrastructure.api.onboarding

enum class OnboardingFinishReasons {
    // Selfie Doc errors
    SELPHID_INTERNAL_ERROR,
    SELPHID_CANCEL_BY_USER,
    SELPHID_TIMEOUT,

    // Selfie errors
    SELPHI_INTERNAL_ERROR,
    SELPHI_CANCEL_BY_USER,
    SELPHI_TIMEOUT,

    //Phingers error
    PHINGERS_INTERNAL_ERROR,
    PHINGERS_CANCEL_BY_USER,
    PHINGERS_TIMEOUT,

    // Agora Errors
    AGORA_INTERNAL_ERROR,
    AGORA_CANCEL_BY_USER,

    // Mobile SDK Error
    SDK_MOBILE_ERROR,

    // Document Validation
    DOCUMENT_VALIDATION_NOT_PASSED,
    DOCUMENT_VALIDATION_ERROR,

    // Face Authentication and Liveness
    FACIAL_AUTHENTICATION_NOT_PASSED,
    FACIAL_LIVENESS_NOT_PASSED,
    FACIAL_AUTHENTICATION_ERROR,
    FACIAL_LIVENESS_ERROR,

    // NFC
    NFC_INTERNAL_ERROR,

    /**
     * Constants from here to the PhiVox heading have no group comment. NFC_CANCEL_BY_USER sits
     * among them, apart from NFC_INTERNAL_ERROR.
     */
    BLACKLISTED_FACE_TEMPLATE,

    ALREADY_REGISTERED,
    MANUAL_STATUS_CHANGE,
    NFC_CANCEL_BY_USER,
    CANCEL_BY_USER,
    BANNED_LISTS_ERROR,
    BANNED_LISTS_NOT_PASSED,
    GOVERNMENTAL_SERVICE_ERROR,
    GOVERNMENTAL_SERVICE_NOT_PASSED,

    // PhiVox
    VOICE_ID_INTERNAL_ERROR,
    VOICE_ID_CANCEL_BY_USER,
    VOICE_ID_TIMEOUT,

    VOICE_INTERNAL_ERROR, 
    VOICE_CANCEL_BY_USER, 
    VOICE_TIMEOUT,

    VOICE_AUTHENTICATION_NOT_PASSED,
    VOICE_AUTHENTICATION_ERROR,
    VOICE_REGISTER_ERROR

}
