/*
 * Contract for a platform check reporting whether a network connection is available.
 */
package com.zaldedor.design_system_kmp.managers

interface NetworkManager {
    fun isNetworkAvailable(): Boolean
}
