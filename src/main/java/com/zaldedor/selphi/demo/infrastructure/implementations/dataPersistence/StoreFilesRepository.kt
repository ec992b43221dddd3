/*
 * Persists settings and session values in one private SharedPreferences file. Each value is stored
 * as a JSON string under the id its StoreFilesKeys maps to, and is decoded with Gson on read.
 * Eleven keys receive defaults when the repository is built and again after each delete or
 * deleteData, so after any of these calls those keys hold a value. Every public method catches
 * exceptions and returns them as ServiceResult.Failure instead of throwing.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.dataPersistence

import android.content.Context
import android.content.SharedPreferences
import com.zaldedor.selphi.demo.domain.entities.authentication.AuthenticationError
import com.zaldedor.selphi.demo.domain.entities.settings.FingerprintsHand
import com.zaldedor.selphi.demo.domain.entities.settings.VoicePhrase
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.BALANCE
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.BEHAVIOUR_VALIDATION_ENABLED_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FACE
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FACE_VALIDATION_ENABLED_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FINGERPRINTS_HAND_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.FINGERPRINTS_VALIDATION_ENABLED_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.USER_LASTNAME
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.USER_NAME
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.VOICE
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.VOICE_PHRASE_KEY
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys.VOICE_PHRASE_VALIDATION_ENABLED_KEY
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.core.json.toJsonString
import com.google.gson.Gson

class StoreFilesRepository(context: Context) : IStoreFilesRepository {

    // region Properties
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SETTINGS_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    // endregion

    // region Constructor
    init {
        configureDefaultPersistency()
    }

    /**
     * Only missing keys receive their default; existing values are kept, so user changes survive
     * the next construction.
     */
    private fun configureDefaultPersistency() {
        setDefaultIfNotExists(FACE_VALIDATION_ENABLED_KEY, DEFAULT_FACE_VALIDATION_ACTIVATED)
        setDefaultIfNotExists(
            BEHAVIOUR_VALIDATION_ENABLED_KEY,
            DEFAULT_BEHAVIOUR_VALIDATION_ACTIVATED
        )
        setDefaultIfNotExists(
            FINGERPRINTS_VALIDATION_ENABLED_KEY,
            DEFAULT_FINGERPRINTS_VALIDATION_ACTIVATED
        )
        setDefaultIfNotExists(
            VOICE_PHRASE_VALIDATION_ENABLED_KEY,
            DEFAULT_VOICE_PHRASE_ACTIVATED
        )

        setDefaultIfNotExists(USER_NAME, DEFAULT_NAME)
        setDefaultIfNotExists(USER_LASTNAME, DEFAULT_LASTNAME)
        setDefaultIfNotExists(FINGERPRINTS_HAND_KEY, DEFAULT_HAND_KEY)
        setDefaultIfNotExists(VOICE_PHRASE_KEY, DEFAULT_VOICE_PHRASE)
        setDefaultIfNotExists(BALANCE, DEFAULT_BALANCE)
        setDefaultIfNotExists(FACE, EMPTY)
        setDefaultIfNotExists(VOICE, EMPTY)
    }

    private fun setDefaultIfNotExists(
        key: StoreFilesKeys,
        defaultValue: Any
    ) {
        // Checks the mapped storage id, and does not examine the ServiceResult that set returns.
        if (!sharedPreferences.contains(key.toRepositoryKey()?.id))
            set(key, defaultValue)
    }
    // endregion

    // region Public methods
    override fun set(key: StoreFilesKeys, data: Any): ServiceResult<Unit> {
        return try {
            // Every value passes through toJsonString and putString, so all entries in this file
            // are strings. apply updates the in-memory map at once and writes to disk in the
            // background, so Success does not mean the value has reached storage.
            sharedPreferences.edit().putString(key.toRepositoryKey()!!.id, data.toJsonString())
                .apply()
            ServiceResult.Success(Unit)
        } catch (exception: Exception) {
            ServiceResult.Failure(exception)
        }
    }

    override fun <T> get(key: StoreFilesKeys, valueType: Class<T>): ServiceResult<T> {
        return try {
            // If a non-string value were stored under this id, getString would throw
            // ClassCastException, which the catch returns as a Failure.
            val jsonString: String? = sharedPreferences.getString(key.toRepositoryKey()!!.id, null)

            // An absent value, an empty one, or a bare pair of double quotes counts as no value.
            // It becomes ReadingFailed carrying the key's name, never a Success.
            if (jsonString.isNullOrEmpty() || jsonString == EMPTY_QUOTES) {
                ServiceResult.Failure(AuthenticationError.ReadingFailed(key.name))
            } else {
                // JSON that does not match valueType makes Gson throw, and the catch below turns
                // that into a Failure.
                val instance = Gson().fromJson(jsonString, valueType)
                ServiceResult.Success(instance)
            }
        } catch (exception: Exception) {
            ServiceResult.Failure(exception)
        }
    }

    override fun delete(key: StoreFilesKeys): ServiceResult<Unit> {
        return try {
            // apply updates memory immediately, so the default pass that follows already sees the
            // key as missing. Deleting BALANCE therefore resets it to 9_500, while deleting
            // SESSION_ID leaves it absent.
            sharedPreferences.edit().remove(key.toRepositoryKey()!!.id).apply()
            configureDefaultPersistency()
            ServiceResult.Success(Unit)
        } catch (exception: Exception) {
            ServiceResult.Failure(exception)
        }
    }

    override fun deleteData(): ServiceResult<Unit> {
        return try {
            // Clears every entry, including session ids and credentials, then restores only the
            // eleven defaults.
            sharedPreferences.edit().clear().apply()
            configureDefaultPersistency()
            ServiceResult.Success(Unit)
        } catch (exception: Exception) {
            ServiceResult.Failure(exception)
        }
    }
    // endregion

    // region Companion object
    companion object {
        /**
         * Changing this name points the repository at a new, empty file, and values stored under
         * the old name are no longer read.
         */
        private const val SETTINGS_SHARED_PREFERENCES_NAME =
            "com.zaldedor.selphi.demo.SHARED_PREFERENCES_NAME"
        private const val EMPTY = ""
        /**
         * Two double-quote characters, which get compares against the raw stored text.
         */
        private const val EMPTY_QUOTES = "\"\""

        /**
         * Defaults written by configureDefaultPersistency; each is encoded through toJsonString
         * like any other value.
         */
        private const val DEFAULT_FACE_VALIDATION_ACTIVATED = true
        private const val DEFAULT_BEHAVIOUR_VALIDATION_ACTIVATED = false
        private const val DEFAULT_FINGERPRINTS_VALIDATION_ACTIVATED = false
        private val DEFAULT_HAND_KEY = FingerprintsHand.LEFT_HAND
        private const val DEFAULT_VOICE_PHRASE_ACTIVATED = true
        private val DEFAULT_VOICE_PHRASE = VoicePhrase.FULL_NAME
        private const val DEFAULT_NAME = "Juan Manuel"
        private const val DEFAULT_LASTNAME = "Fangio"
        private const val DEFAULT_BALANCE = 9_500
    }
    // endregion
}
