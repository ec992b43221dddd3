/*
 * Factory that returns a new AndroidNetworkManager as the NetworkManager on each call.
 */
package com.zaldedor.core.managers

fun getNetworkManager(): NetworkManager = AndroidNetworkManager()
