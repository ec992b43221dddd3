/*
 * Contract for screen queries. Size and orientation must be called from composition.
 */
package com.zaldedor.design_system_kmp.managers.screen

import androidx.compose.runtime.Composable

interface ScreenManager {
    @Composable
    fun getScreenSize(): ScreenSizeDp

    fun isALargeScreen(): Boolean

    @Composable
    fun isPortrait(): Boolean
}
