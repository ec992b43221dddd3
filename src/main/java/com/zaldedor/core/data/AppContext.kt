package com.zaldedor.core.data

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * One process-wide slot for the host application, set by SDKController.initSdk; a later set()
 * replaces the earlier one.
 */
object AppContext {

    private var value: WeakReference<Application>? = null

    /**
     * Locale code given to initSdk, or null to follow the device.
     */
    var localeCode: String? = null
        private set

    fun set(application: Application, locale: String? = null) {
        value = WeakReference(application)
        localeCode = locale
    }

    fun get(): Application {
        // Throws before set() is called or once the Application has been collected.
        return value?.get() ?: throw Exception("Initialize AppContext before starting")
    }

    val context: Context
        get() = get()

    @JvmName("context")
    fun getContext(): Context = context

    /**
     * Package name of the host application, empty until set() is called.
     */
    val appId: String
        get() = value?.get()?.packageName ?: ""

    /**
     * The application context with localeCode applied, or the plain context without one.
     */
    val localeContext: Context
        get() = localeCode?.let { code ->
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(Locale(code))
            context.createConfigurationContext(configuration)
        } ?: context

    @JvmName("localeContext")
    fun getLocaleContext(): Context = localeContext
}
