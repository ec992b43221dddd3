/*
 * Abstracts a platform check of whether a network connection is available.
 */
package com.zaldedor.core.managers

interface NetworkManager {
    fun isNetworkAvailable(): Boolean
}
