/*
 * Reports whether an active network exists, returning false for a non-Context argument or on any
 * exception.
 */
package com.zaldedor.tracking.widget.managers

import android.content.Context
import android.net.ConnectivityManager
import io.github.aakira.napier.Napier

class AndroidNetworkManager {

    fun isNetworkAvailable(context: Any?): Boolean {
        if(context !is Context) return false

        var result = false
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork

            // Any non-null capabilities count as available, and no transport or internet
            // capability is checked.
            connectivityManager.getNetworkCapabilities(activeNetwork)?.let {
                result = true
            }
        } catch (e: Exception) {
            Napier.d("isNetworkAvailable Exception: ${e.localizedMessage}")
        }

        return result
    }
}
