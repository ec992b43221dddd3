/*
 * Reports whether the screen manager sees a screen that is not large and not in portrait.
 */
package com.zaldedor.design_system_kmp.utils

import androidx.compose.runtime.Composable
import com.zaldedor.design_system_kmp.Managers

@Composable
internal fun isSmallScreenInLandscape(): Boolean {
    return !Managers.screenManager.isALargeScreen() && !Managers.screenManager.isPortrait()
}
