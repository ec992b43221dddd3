/*
 * Keys for stored entries such as validation flags, user details, session and operation
 * identifiers, and face, voice and balance values; each constant names one entry.
 */
package com.zaldedor.selphi.demo.application.dto.dataPersistence

enum class StoreFilesKeysDto {
    FACE_VALIDATION_ENABLED_KEY,
    BEHAVIOUR_VALIDATION_ENABLED_KEY,
    FINGERPRINTS_VALIDATION_ENABLED_KEY,
    FINGERPRINTS_HAND_KEY,
    VOICE_PHRASE_VALIDATION_ENABLED_KEY,
    VOICE_PHRASE_KEY,
    USER_CUSTOM_PHRASE,
    USER_NAME,
    USER_LASTNAME,
    USER_LOGIN,
    PASSWORD,
    TENANT_ID,
    SESSION_ID,
    TRACKING_OPERATION_ID,
    FINGERPRINTS,
    OPERATION_ID,
    FACE,
    VOICE,
    BALANCE
}
