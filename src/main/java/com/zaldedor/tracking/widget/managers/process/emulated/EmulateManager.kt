/*
 * Guesses whether the app runs on an emulator by matching Build properties against known emulator
 * strings. A missing ANDROID_ID, or a network operator named "Android", also counts as an
 * emulator. A single match among all these checks is enough to return true.
 */
package com.zaldedor.tracking.widget.managers.process.emulated

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

class EmulateManager(private val context: Context) {
    fun isEmulator(): Boolean {
        // A null result here is itself treated as an emulator sign in the final check below.
        val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The checks are joined with ||, so evaluation stops at the first match. Because && binds
        // tighter than ||, BRAND and DEVICE must both start with "generic" for that pair to count.
        // If the telephony service is unavailable, the safe call yields null and the last
        // comparison is false.
        return (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.BOARD == "QC_Reference_Phone"
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HOST.startsWith("Build")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("sdk_gphone64_arm64")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("Emulator".lowercase())
                || Build.PRODUCT.contains("simulator")
                || androidId == null
                || "Android" == (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName)
    }
}
