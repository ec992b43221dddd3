/*
 * Translates domain StoreFilesKeys into the StoreFilesRepositoryKeys whose id strings name the
 * stored preferences, so domain code never handles storage ids. StoreFilesRepository calls
 * toRepositoryKey in each set, get and delete, and uses the result's id as the SharedPreferences
 * key.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.dataPersistence

import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.BALANCE
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.BEHAVIOUR_VALIDATION_ENABLED_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FACE
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FACE_VALIDATION_ENABLED_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FINGERPRINTS
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FINGERPRINTS_HAND_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FINGERPRINTS_VALIDATION_ENABLED_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.OPERATION_ID
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.PASSWORD
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.SESSION_ID
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.TENANT_ID
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.TRACKING_OPERATION_ID
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.USER_CUSTOM_PHRASE
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.USER_LASTNAME
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.USER_LOGIN
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.USER_NAME
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.VOICE
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.VOICE_PHRASE_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.VOICE_PHRASE_VALIDATION_ENABLED_KEY

/**
 * Nineteen pairs, one for each StoreFilesRepositoryKeys constant. Lookup compares keys by
 * equality, and if a key were listed twice the later pair would replace the earlier one. A new
 * stored setting needs a pair here as well as its constant in StoreFilesRepositoryKeys, or
 * toRepositoryKey returns null for it.
 */
private val storeFilesKeysMap: MutableMap<Any, StoreFilesRepositoryKeys> = mutableMapOf(
    FACE_VALIDATION_ENABLED_KEY to StoreFilesRepositoryKeys.FACE_VALIDATION_ENABLED_KEY,
    BEHAVIOUR_VALIDATION_ENABLED_KEY to StoreFilesRepositoryKeys.BEHAVIOUR_VALIDATION_ENABLED_KEY,
    FINGERPRINTS_VALIDATION_ENABLED_KEY to StoreFilesRepositoryKeys.FINGERPRINTS_VALIDATION_ENABLED_KEY,
    FINGERPRINTS_HAND_KEY to StoreFilesRepositoryKeys.FINGERPRINTS_HAND_KEY,
    VOICE_PHRASE_VALIDATION_ENABLED_KEY to StoreFilesRepositoryKeys.VOICE_PHRASE_VALIDATION_ENABLED_KEY,
    VOICE_PHRASE_KEY to StoreFilesRepositoryKeys.VOICE_PHRASE_KEY,
    USER_CUSTOM_PHRASE to StoreFilesRepositoryKeys.USER_CUSTOM_PHRASE,
    USER_NAME to StoreFilesRepositoryKeys.USER_NAME,
    USER_LASTNAME to StoreFilesRepositoryKeys.USER_LASTNAME,
    USER_LOGIN to StoreFilesRepositoryKeys.USER_LOGIN,
    PASSWORD to StoreFilesRepositoryKeys.PASSWORD,
    TENANT_ID to StoreFilesRepositoryKeys.TENANT_ID,
    SESSION_ID to StoreFilesRepositoryKeys.SESSION_ID,
    TRACKING_OPERATION_ID to StoreFilesRepositoryKeys.TRACKING_OPERATION_ID,
    FINGERPRINTS to StoreFilesRepositoryKeys.FINGERPRINTS,
    OPERATION_ID to StoreFilesRepositoryKeys.OPERATION_ID,
    FACE to StoreFilesRepositoryKeys.FACE,
    VOICE to StoreFilesRepositoryKeys.VOICE,
    BALANCE to StoreFilesRepositoryKeys.BALANCE
)

/**
 * Returns null for a key with no pair. StoreFilesRepository applies !! to the result, so such a
 * key makes set, get and delete return a Failure holding the exception thrown by !!. Example:
 * USER_LOGIN yields StoreFilesRepositoryKeys.USER_LOGIN, whose id ends in .USERNAME.
 */
fun StoreFilesKeys.toRepositoryKey(): StoreFilesRepositoryKeys? = storeFilesKeysMap[this]
