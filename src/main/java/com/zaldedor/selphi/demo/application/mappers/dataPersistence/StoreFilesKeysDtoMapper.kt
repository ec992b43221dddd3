/*
 * Translates storage key constants from the application layer into the domain's key enum through a
 * fixed lookup table. Each listed DTO constant maps to the domain constant of the same name, so
 * the conversion is a single map read with no other logic.
 */
package com.zaldedor.selphi.demo.application.mappers.dataPersistence

import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys

/**
 * Returns null for any DTO constant that has no entry in the table, so a key added to
 * StoreFilesKeysDto needs a matching line below or callers will get null.
 */
fun StoreFilesKeysDto.toDomain(): StoreFilesKeys? = storeFilesKeysMap[this]

/**
 * Holds nineteen pairs, and nothing in this file adds or removes entries after creation.
 */
private val storeFilesKeysMap = mutableMapOf<StoreFilesKeysDto, StoreFilesKeys>(
    StoreFilesKeysDto.FACE_VALIDATION_ENABLED_KEY to StoreFilesKeys.FACE_VALIDATION_ENABLED_KEY,
    StoreFilesKeysDto.BEHAVIOUR_VALIDATION_ENABLED_KEY to StoreFilesKeys.BEHAVIOUR_VALIDATION_ENABLED_KEY,
    StoreFilesKeysDto.FINGERPRINTS_VALIDATION_ENABLED_KEY to StoreFilesKeys.FINGERPRINTS_VALIDATION_ENABLED_KEY,
    StoreFilesKeysDto.FINGERPRINTS_HAND_KEY to StoreFilesKeys.FINGERPRINTS_HAND_KEY,
    StoreFilesKeysDto.VOICE_PHRASE_VALIDATION_ENABLED_KEY to StoreFilesKeys.VOICE_PHRASE_VALIDATION_ENABLED_KEY,
    StoreFilesKeysDto.VOICE_PHRASE_KEY to StoreFilesKeys.VOICE_PHRASE_KEY,
    StoreFilesKeysDto.USER_CUSTOM_PHRASE to StoreFilesKeys.USER_CUSTOM_PHRASE,
    StoreFilesKeysDto.USER_NAME to StoreFilesKeys.USER_NAME,
    StoreFilesKeysDto.USER_LASTNAME to StoreFilesKeys.USER_LASTNAME,
    StoreFilesKeysDto.USER_LOGIN to StoreFilesKeys.USER_LOGIN,
    StoreFilesKeysDto.PASSWORD to StoreFilesKeys.PASSWORD,
    StoreFilesKeysDto.TENANT_ID to StoreFilesKeys.TENANT_ID,
    StoreFilesKeysDto.SESSION_ID to StoreFilesKeys.SESSION_ID,
    StoreFilesKeysDto.TRACKING_OPERATION_ID to StoreFilesKeys.TRACKING_OPERATION_ID,
    StoreFilesKeysDto.FINGERPRINTS to StoreFilesKeys.FINGERPRINTS,
    StoreFilesKeysDto.OPERATION_ID to StoreFilesKeys.OPERATION_ID,
    StoreFilesKeysDto.FACE to StoreFilesKeys.FACE,
    StoreFilesKeysDto.VOICE to StoreFilesKeys.VOICE,
    StoreFilesKeysDto.BALANCE to StoreFilesKeys.BALANCE,
)
