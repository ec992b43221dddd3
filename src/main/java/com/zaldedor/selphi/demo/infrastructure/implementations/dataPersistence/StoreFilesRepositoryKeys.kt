/*
 * Lists the SharedPreferences entries the settings repository uses. Each constant pairs the id
 * string its value is stored under with the class that value is declared as. Stored data is found
 * by the id, not the constant name, so changing an id makes any value saved under the old id
 * unreachable.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.dataPersistence

/**
 * Boolean::class.java and Int::class.java give Kotlin's primitive boolean and int classes, not
 * java.lang.Boolean or java.lang.Integer.
 */
enum class StoreFilesRepositoryKeys(val id: String, val valueType: Class<*>) {

    // region Properties
    FACE_VALIDATION_ENABLED_KEY(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.FACE_ENABLED_KEY",
        Boolean::class.java
    ),
    BEHAVIOUR_VALIDATION_ENABLED_KEY(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.BEHAVIOUR_ENABLED_KEY",
        Boolean::class.java
    ),
    FINGERPRINTS_VALIDATION_ENABLED_KEY(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.FINGERPRINTS_ENABLED_KEY",
        Boolean::class.java
    ),
    FINGERPRINTS_HAND_KEY(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.FINGERPRINTS_HAND_KEY",
        String::class.java
    ),

    VOICE_PHRASE_VALIDATION_ENABLED_KEY(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.VOICE_PHRASE_ENABLED_KEY",
        Boolean::class.java
    ),
    VOICE_PHRASE_KEY(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.VOICE_PHRASE_KEY",
        String::class.java
    ),
    USER_CUSTOM_PHRASE(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.USER_CUSTOM_PHRASE",
        String::class.java
    ),

    USER_NAME(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.USER_NAME",
        String::class.java
    ),
    USER_LASTNAME(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.USER_LASTNAME",
        String::class.java
    ),

    SESSION_ID(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.SESSION_ID",
        String::class.java
    ),
    OPERATION_ID(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.OPERATION_ID",
        String::class.java
    ),
    /**
     * The constant name and the id differ here. USER_LOGIN is stored under an id ending in
     * USERNAME, which stays distinct from USER_NAME's id ending in USER_NAME.
     */
    USER_LOGIN(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.USERNAME",
        String::class.java
    ),
    PASSWORD(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.PASSWORD",
        String::class.java
    ),
    TENANT_ID(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.TENANT_ID",
        String::class.java
    ),

    /**
     * FACE and VOICE default to an empty string in StoreFilesRepository.
     */
    FACE(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.FACE",
        String::class.java
    ),
    VOICE(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.VOICE",
        String::class.java
    ),
    FINGERPRINTS(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.FINGERPRINTS",
        String::class.java
    ),
    /**
     * The only entry declared as Int; its default in StoreFilesRepository is 9_500.
     */
    BALANCE(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.BALANCE",
        Int::class.java
    ),
    /**
     * Has no default, so it stays absent until first set and is absent again after deleteData.
     */
    TRACKING_OPERATION_ID(
        "com.zaldedor.selphi.demo.data.features.settings.SettingsPreferencesDataSource.TRACKING_OPERATION_ID",
        String::class.java
    ),
    // endregion
}
