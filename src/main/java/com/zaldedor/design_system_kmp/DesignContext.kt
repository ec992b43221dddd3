package com.zaldedor.design_system_kmp

import android.content.Context

import java.lang.ref.WeakReference

/**
 * A singleton object for managing a reference to an Android [Context].
 *
 * The `set` function uses a [WeakReference] to prevent memory leaks.
 */
object DesignContext {

    private var value: WeakReference<Context>? = null

    /**
     * Throws if set was never called or the context has been collected; a strong reference must
     * live elsewhere.
     */
    fun get() =
        value?.get() ?: throw Exception("Initialize DesignContext before starting")

    fun set(context: Context) {
        value = WeakReference(context)
    }

}
