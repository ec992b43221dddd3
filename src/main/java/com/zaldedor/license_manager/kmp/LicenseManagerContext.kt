/*
 * Holds the Android context for native license objects weakly, and get throws if the context was
 * never set or has been collected.
 */
package com.zaldedor.license_manager.kmp

import android.content.Context

import java.lang.ref.WeakReference

object LicenseManagerContext{
    private var value: WeakReference<Context>? = null

    fun set(context: Context) {
        value = WeakReference(context)
    }

    fun get(): Context {
        return value?.get() ?: throw Exception("Initialize LicenseManagerContext before starting")
    }
}
