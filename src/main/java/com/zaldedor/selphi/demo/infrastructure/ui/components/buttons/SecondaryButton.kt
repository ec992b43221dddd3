/*
 * Draws a full-width, 56 dp tall, pill-shaped Material 3 button with a thin grey500 outline and no
 * elevation, showing its label in upper case. The caller's modifier comes first, with the height
 * and full width added after it, and clicks go straight to onClick.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

@Composable
fun SecondaryButton(
    text: String,
    fontColor: Color = typography.titleMedium.color,
    containerColor: Color = white,
    modifier: Modifier,
    fontSize: TextUnit = typography.titleMedium.fontSize,
    onClick: () -> Unit
) {
    // 28 dp is half of the 56 dp height set below, so both ends become full semicircles.
    val shape = RoundedCornerShape(28.dp)
    // Only the container color is overridden; the other button colors keep the ButtonDefaults
    // values.
    val colors = ButtonDefaults.buttonColors(
        containerColor = containerColor
    )
    val stroke = BorderStroke(1.dp, grey500)

    Button(
        onClick = { onClick() },
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth(),
        shape = shape,
        colors = colors,
        elevation = null,
        border = stroke
    ) {
        // The explicit fontColor and fontSize take precedence over the matching fields of the
        // titleMedium style.
        Text(
            text = text.uppercase(),
            color = fontColor,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = typography.titleMedium
        )
    }
}

@Preview
@Composable
fun SecondaryButtonPreview() {
    // Only the required arguments are given, so the preview shows the default white container and
    // theme text.
    SecondaryButton(
        text = "Lorem ipsum",
        modifier = Modifier,
        onClick = {}
    )
}
