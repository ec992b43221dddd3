/*
 * Keeps the access and refresh tokens in a private SharedPreferences file and reads them back. A
 * missing entry becomes an empty string, so callers test for emptiness rather than null. Writes go
 * through apply(), which updates memory at once and persists to disk asynchronously.
 */
package com.zalvario.auth.data.features.preferences

import android.content.Context

internal class FPhiPreferencesDataSource(context: Context) {
    private val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    val accessToken get() = sharedPreferences.getString(ACCESS_TOKEN_KEY, EMPTY_STRING) ?: EMPTY_STRING

    val refreshToken get() = sharedPreferences.getString(REFRESH_TOKEN_KEY, EMPTY_STRING) ?: EMPTY_STRING

    /**
     * Each argument left null leaves its key untouched, so one token can be updated without
     * overwriting the other.
     */
    fun set(accessToken: String? = null, refreshToken: String? = null) {
        sharedPreferences
            .edit()
            .apply {
                accessToken?.let { putString(ACCESS_TOKEN_KEY, it) }
                refreshToken?.let { putString(REFRESH_TOKEN_KEY, it) }
            }
            .apply()
    }

    /**
     * clear() drops every key in this preferences file, not only the two token keys.
     */
    fun remove() = sharedPreferences.edit().clear().apply()

    companion object {
        const val EMPTY_STRING = ""
        const val SHARED_PREFERENCES_NAME = "com.zalvario.auth.data.features.preferences.FPhiPreferences.SHARED_PREFERENCES_NAME"
        const val ACCESS_TOKEN_KEY = "com.zalvario.auth.data.features.preferences.FPhiPreferencesDataSource.ACCESS_TOKEN_KEY"
        const val REFRESH_TOKEN_KEY = "com.zalvario.auth.data.features.preferences.FPhiPreferencesDataSource.REFRESH_TOKEN_KEY"
    }
}
