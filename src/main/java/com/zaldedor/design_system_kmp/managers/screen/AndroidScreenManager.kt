/*
 * Reports screen size, orientation and a large-screen flag on Android. Size and orientation read
 * LocalConfiguration, so callers recompose when the configuration changes. The large-screen flag
 * reads a boolean resource through DesignContext and works outside composition. getScreenManager
 * builds a new stateless instance on each call.
 */
package com.zaldedor.design_system_kmp.managers.screen

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.design_system_kmp.R

internal class AndroidScreenManager : ScreenManager {

    @Composable
    override fun getScreenSize(): ScreenSizeDp {
        val config = LocalConfiguration.current
        // screenWidthDp and screenHeightDp are already in dp, so 411 becomes 411.dp. Density does
        // not scale the value.
        return ScreenSizeDp(
            width = with(LocalDensity.current) { config.screenWidthDp.dp },
            height = with(LocalDensity.current) { config.screenHeightDp.dp }
        )
    }

    override fun isALargeScreen(): Boolean {
        return DesignContext.get().resources.getBoolean(R.bool.is_tablet)
    }

    @Composable
    override fun isPortrait(): Boolean {
        val orientation = LocalConfiguration.current.orientation
        return orientation == Configuration.ORIENTATION_PORTRAIT
    }
}

internal fun getScreenManager(): ScreenManager {
    return AndroidScreenManager()
}
