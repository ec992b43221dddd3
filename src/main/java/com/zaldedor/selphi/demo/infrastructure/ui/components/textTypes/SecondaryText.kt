/*
 * A Compose component that shows secondary text through Material3 Text, always based on the
 * theme's headlineSmall style, while each call can change color, size, line height, alignment and
 * overflow.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit

import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

@Composable
fun SecondaryText(
    text: String,
    color: Color = typography.headlineSmall.color,
    modifier: Modifier,
    fontSize: TextUnit = typography.headlineSmall.fontSize,
    textAlign: TextAlign = TextAlign.Left,
    overflow: TextOverflow = TextOverflow.Clip,
    lineHeight: TextUnit = typography.headlineSmall.lineHeight
) {
    // Explicit color, fontSize and lineHeight take precedence over the matching values in style,
    // so style only supplies the other attributes, such as weight.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        overflow = overflow,
        lineHeight = lineHeight,
        style = typography.headlineSmall
    )
}

@Preview(showBackground = true)
@Composable
fun SecondaryTextPreview() {
    // Because modifier has no default, even this preview must pass the empty Modifier.
    SecondaryText("Lorem ipsum", modifier = Modifier)
}
