/*
 * A Compose component that shows centered title text through Material3 Text, using the theme's
 * headlineLarge style by default, and a preview that shows a sample with the defaults.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit

import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

@Composable
fun TitleText(
    text: String,
    color: Color = typography.headlineLarge.color,
    modifier: Modifier,
    fontSize: TextUnit = typography.headlineLarge.fontSize,
    textAlign: TextAlign = TextAlign.Center,
    overflow: TextOverflow = TextOverflow.Clip,
    lineHeight: TextUnit = typography.headlineLarge.lineHeight,
    style: TextStyle = typography.headlineLarge
) {
    // A custom style only supplies the attributes that are not passed here, because color,
    // fontSize and lineHeight still default to headlineLarge values and override the style's own;
    // to take them from a new style, pass them as well.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        overflow = overflow,
        lineHeight = lineHeight,
        style = style
    )
}

@Preview(showBackground = true)
@Composable
fun TitleTextPreview() {
    TitleText("Lorem ipsum", modifier = Modifier)
}
