/*
 * Wraps content in MaterialTheme with a fixed light color scheme plus this package's Shapes and
 * Typography, which composables inside read through MaterialTheme.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Only three roles are set here; every other color role keeps lightColorScheme's defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = Purple500,
    secondary = Teal200,
    background = Grey50
)

@Composable
fun AuthenticationDemoAndroidTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        shapes = Shapes,
        typography = Typography,
        content = content
    )
}
