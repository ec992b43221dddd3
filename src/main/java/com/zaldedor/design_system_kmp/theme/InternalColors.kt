package com.zaldedor.design_system_kmp.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only background, body text, title text and top icons differ between dark and light; they take
 * the theme's darkTheme. The rest call isSystemInDarkTheme, so they can only be read inside
 * composition, and return the same color in both modes.
 */
val internalAccentColor: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFFEA7547) else Color(0xFFEA7547)
fun internalBackgroundColor(darkTheme: Boolean): Color =
    if (darkTheme) Color(0xFF1E1E1E) else Color(0xFFFFFFFF)
fun internalBodyTextColor(darkTheme: Boolean): Color =
    if (darkTheme) Color(0xFFFFFFFF) else Color(0xFF526080)
val internalButtonTextColor: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFFFFFFFF) else Color(0xFFFFFFFF)
val internalErrorColor: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFFDD3631) else Color(0xFFDD3631)
val internalNeutralColor: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF202C4B) else Color(0xFF202C4B)
val internalSecondaryColor: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF03DAC5) else Color(0xFF03DAC5)
val internalSelphiPrimaryColor: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF3167FC) else Color(0xFF3167FC)
val internalSuccessColor: Color
    @Composable get() = if (isSystemInDarkTheme()) Color(0xFF07A13A) else Color(0xFF07A13A)
fun internalTitleTextColor(darkTheme: Boolean): Color =
    if (darkTheme) Color(0xFFFFFFFF) else Color(0xFF1D2C4D)
fun internalTopIconsColor(darkTheme: Boolean): Color =
    if (darkTheme) Color(0xFFFFFFFF) else Color(0xFF243760)
