/*
 * Supplies the Android NetworkManager, exposed to Java as AndroidNetworkManagerKt.
 */
@file:JvmName("AndroidNetworkManagerKt")

package com.zaldedor.licensing_component.managers

fun getNetworkManager(): NetworkManager = AndroidNetworkManager()
