/*
 * Holds a theme's named colors and shares them through a static composition local whose default
 * palette leaves every color unspecified.
 */
package com.zaldedor.design_system_kmp.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

data class DesignColorsPalette(
    val success: Color = Color.Unspecified,
    val neutral: Color = Color.Unspecified,
    val accent: Color = Color.Unspecified,
    val titleText: Color = Color.Unspecified,
    val bodyText: Color = Color.Unspecified,
    val topIcons: Color = Color.Unspecified,
    val buttonTextColor: Color = Color.Unspecified,
)

/**
 * Being static, replacing the provided palette recomposes the whole provided subtree, not only the
 * places that read it.
 */
val LocalDesignColorsPalette: ProvidableCompositionLocal<DesignColorsPalette> =
    staticCompositionLocalOf { DesignColorsPalette() }
