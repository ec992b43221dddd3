/*
 * Holds one process-wide Context behind a weak reference, so the Context can still be
 * garbage-collected; set must run before get.
 */
package com.zaldedor.license_checker_component

import android.content.Context
import java.lang.ref.WeakReference

object LicenseCheckerContext {

    private var value: WeakReference<Context>? = null

    fun set(context: Context) {
        value = WeakReference(context)
    }

    fun get(): Context {
        // Throws when set was never called or when the stored Context has already been collected.
        return value?.get() ?: throw Exception("Initialize LicenseCheckerContext before starting")
    }
}
