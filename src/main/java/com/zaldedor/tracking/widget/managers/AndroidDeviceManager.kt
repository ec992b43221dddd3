/*
 * Reads the device OS version, the manufacturer and the secure Android ID from platform APIs.
 */
package com.zaldedor.tracking.widget.managers

import android.content.Context
import android.os.Build
import android.provider.Settings

internal class AndroidDeviceManager {



    fun getOsVersion(): String {
        return "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
    }

    fun getManufacturer(): String = Build.MANUFACTURER

    /**
     * Takes Any? so that callers without an Android Context get an empty string instead of an ID.
     */
    fun getAndroidId(context: Any?): String {
        if (context is Context) {
            return Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
            )
        }
        return ""
    }
}
