/*
 * Declares a single query that returns the device's language as a String.
 */
package com.zaldedor.selphi.demo.domain.repositories.language

interface IDeviceLanguageRepository {
    fun getDeviceLanguage(): String
}
