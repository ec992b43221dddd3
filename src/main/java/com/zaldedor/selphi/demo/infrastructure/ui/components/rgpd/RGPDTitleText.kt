/*
 * Draws a title in upper case, white and centred, in the theme's headlineMedium style. The
 * caller's modifier is passed through for size and placement.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.rgpd

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

@Composable
fun RGPDTitleText(
    title: String,
    modifier: Modifier,
) {
    Text(
        text = title.uppercase(),
        modifier = modifier,
        color = Color.White,
        textAlign = TextAlign.Center,
        style = typography.headlineMedium
    )
}
