/*
 * Checks whether an Android application currently has an active network. isNetworkAvailable takes
 * Any? and returns false for anything that is not an Application, for a null application context,
 * or when the system lookup throws, logging the exception message.
 */
package com.zaldedor.licensing_component.managers

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

import io.github.aakira.napier.Napier

class AndroidNetworkManager : NetworkManager {

    override fun isNetworkAvailable(application: Any?): Boolean {
        if (application is Application) {
            if (application.applicationContext != null) {
                try {
                    val connectivityManager =
                        application.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    // Availability means only that the active network reports capabilities; no
                    // particular transport or internet validation is checked.
                    if (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) != null) return true
                } catch (e: Exception) {
                    Napier.d("isNetworkAvailable Exception: ${e.localizedMessage}")
                }
            }
        }
        return false
    }
}
