/*
 * Draws a full-width, pill-shaped Material 3 button whose label is upper-cased and kept to one
 * line, with caller-chosen text and fill colors, plus a preview that renders it with its defaults.
 * When disabled, the fill becomes grey100 and the label grey300, whatever colors were passed.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey100
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey300
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

/**
 * The modifier has no default, so callers must pass one, even a bare Modifier. Explicit fontSize,
 * SemiBold weight and zero letter spacing take precedence over the matching values in styleType.
 */
@Composable
@Suppress("LongParameterList")
fun CustomizableColorButton(
    text: String,
    fontColor: Color = Color.White,
    containerColor: Color = blue400,
    enabled: Boolean = true,
    modifier: Modifier,
    fontSize: TextUnit = typography.titleLarge.fontSize,
    styleType:TextStyle = typography.titleLarge,
    onClick: () -> (Unit),
) {
    // The 28dp corner radius is half of the 56dp height, which gives fully rounded ends; changing
    // one without the other loses that shape. The height and width are added after the caller's
    // modifier.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = grey100),
        elevation = null,
        content = {
            Text(
                text = text
                    .uppercase(),
                color = if(enabled) fontColor else grey300,
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (0).sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = styleType
            )
        }
    )
}

@Composable
@Preview
fun CustomizableColorButtonPreview() {
    // With only the required arguments, the button is enabled, with white text on blue400.
    CustomizableColorButton(
        text = "Lorem ipsum",
        modifier = Modifier,
        onClick = {},
    )
}
