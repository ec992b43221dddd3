/*
 * Describes Android by its SDK level and an app-id header name.
 */
package com.zaldedor.licensing_component

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
    override val bundleHeader: String = "x-app-id"
}
