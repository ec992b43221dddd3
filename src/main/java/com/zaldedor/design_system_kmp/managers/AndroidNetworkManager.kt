package com.zaldedor.design_system_kmp.managers

import android.content.Context
import android.net.ConnectivityManager

import com.zaldedor.design_system_kmp.DesignContext

import io.github.aakira.napier.Napier

class AndroidNetworkManager : NetworkManager {
    /**
     * Checks if the device has a network connection.
     *
     * This function queries the connectivity status and returns `true`
     * if the active network reports network capabilities.
     */
    override fun isNetworkAvailable(): Boolean {
        // Any failure, including an uninitialized DesignContext, is logged and reported as no
        // network.
        try {
            val connectivityManager =
                DesignContext.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network gives null capabilities; any capabilities count as available, even
            // without validated internet access.
            return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) != null
        } catch (e: Exception) {
            Napier.d("isNetworkAvailable Exception: ${e.localizedMessage}")
            return false
        }
    }
}

fun getNetworkManager(): NetworkManager = AndroidNetworkManager()
