package com.zaldedor.core.managers

import android.content.Context
import android.net.ConnectivityManager

import com.zaldedor.core.data.AppContext

import io.github.aakira.napier.Napier

class AndroidNetworkManager : NetworkManager {
    /**
     * True when the active network reports capabilities; any failure, including an unset
     * AppContext, is logged and reported as no network.
     */
    override fun isNetworkAvailable(): Boolean {
        try {
            val connectivityManager =
                AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) != null
        } catch (e: Exception) {
            Napier.d("isNetworkAvailable Exception: ${e.localizedMessage}")
            return false
        }
    }
}
