/*
 * Checks whether a named package is installed by asking the package manager for it, and counts a
 * failed lookup as not installed.
 */
package com.zaldedor.tracking.widget.managers.process.rooted

import android.content.Context
import android.content.pm.PackageManager

import io.github.aakira.napier.Napier

class RootManager(private val context: Context) {

    companion object {
        @JvmStatic
        fun isPackageInstalled(packageName: String, context: Context): Boolean {
            val pm = context.packageManager
            return try {
                // The returned package info is thrown away and only whether the call succeeds
                // matters, because a missing package throws NameNotFoundException rather than
                // returning null.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                Napier.d("RootManager: isPackageInstalled: $packageName")
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

}
