/*
 * Screen width and height in dp, as the screen manager returns them.
 */
package com.zaldedor.design_system_kmp.managers.screen

import androidx.compose.ui.unit.Dp

data class ScreenSizeDp(
    val width: Dp,
    val height: Dp
)
