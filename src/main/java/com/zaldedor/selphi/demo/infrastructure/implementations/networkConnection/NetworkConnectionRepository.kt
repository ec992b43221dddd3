/*
 * Reports whether the device's current active network claims internet capability, asking the
 * system ConnectivityManager afresh on every call. Any exception along the way is reported as no
 * connection.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.networkConnection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zaldedor.selphi.demo.domain.repositories.networkConnection.INetworkConnectionRepository

class NetworkConnectionRepository(
    val context: Context
) : INetworkConnectionRepository {

    companion object {
        private const val NETWORK_AVAILABLE = true
        private const val NETWORK_UNAVAILABLE = false
    }

    override fun checkNetworkConnection(): Boolean = try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        // Missing capabilities, for instance when there is no active network, take the else branch
        // and give false.
        val isAvailable: Boolean = if (cm.getNetworkCapabilities(activeNetwork) != null) {
            cm.getNetworkCapabilities(activeNetwork)!!.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            NETWORK_UNAVAILABLE
        }

        isAvailable
    } catch (e: Exception) {
        NETWORK_UNAVAILABLE
    }
}
