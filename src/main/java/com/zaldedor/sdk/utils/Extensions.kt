/*
 * Context and String helpers: one reports whether the active network has readable capabilities,
 * logging any exception and returning false; the other tests a string against Java's ISO country
 * and language code lists.
 */
package com.zaldedor.sdk.utils

import android.content.Context
import android.net.ConnectivityManager
import io.github.aakira.napier.Napier
import java.util.Locale

fun Context.isNetworkAvailable(): Boolean {
    try {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // Any non-null capabilities count as available; no transport or internet capability is
        // checked.
        connectivityManager.getNetworkCapabilities(network)?.let { networkCapabilities ->
            return true
        }
    } catch (e: Exception) {
        Napier.d("isNetworkAvailable Exception: ${e.localizedMessage}")
    }
    return false
}

fun String.isIsoCountryOrLanguage(): Boolean {
    // Case is normalized per list, so "es" matches as a language and "ES" as a country.
    return Locale.getISOCountries().contains(uppercase(Locale.ROOT)) ||
            Locale.getISOLanguages().contains(lowercase(Locale.ROOT))
}
