/*
 * Lists the keys that IStoreFilesRepository accepts: validation switches, user credentials,
 * session and operation identifiers, and biometric and balance data.
 */
package com.zaldedor.selphi.demo.domain.entities.storefileskeys

enum class StoreFilesKeys {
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
    FACE,
    BALANCE,
    VOICE,
    FINGERPRINTS,
    OPERATION_ID
}
