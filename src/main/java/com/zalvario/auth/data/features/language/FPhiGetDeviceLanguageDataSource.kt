/*
 * Returns the device's primary locale as a BCP 47 language tag, for example "en-US", taken from
 * index 0 of the current configuration's locale list.
 */
package com.zalvario.auth.data.features.language

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.zaldedor.selphi.demo.domain.repositories.language.IDeviceLanguageRepository

class FPhiGetDeviceLanguageDataSource(val context: Context) : IDeviceLanguageRepository {
    override fun getDeviceLanguage(): String =
        ConfigurationCompat.getLocales(context.resources.configuration)[DEFAULT_LOCALE_POSITION]!!.toLanguageTag()

    companion object {
        const val DEFAULT_LOCALE_POSITION = 0
    }
}
