/*
 * Renders a full-width, pill-shaped Material 3 button that shows a drawable icon followed by one
 * line of localized text, plus a preview of it with default styling. Callers pass resource ids
 * instead of strings, so the label and the accessibility description are resolved during
 * composition. Flags control visibility, enabled state, border and letter case, and clicks go
 * straight to the supplied callback.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.White
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

/**
 * When a border is requested it reuses textColor, so the outline and the label always match;
 * containerColor only replaces the enabled container color taken from ButtonDefaults.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    @DrawableRes icon: Int,
    @StringRes contentDescription: Int? = null,
    containerColor: Color = Blue400,
    textColor: Color = White,
    setTextToUppercase: Boolean = false,
    visible: Boolean = true,
    enabled: Boolean = true,
    hasBorder: Boolean = false,
    onClick: () -> Unit,
) {
    // With visible set to false nothing is emitted, so the button takes no space in its parent,
    // unlike a disabled button, which still occupies 56.dp.
    if (visible) {
        // The 28.dp corner radius is half of the 56.dp height, which gives the button fully
        // rounded ends.
        Button(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor
            ),
            onClick = onClick,
            enabled = enabled,
            border = if (hasBorder) BorderStroke(1.dp, textColor) else null,
            shape = RoundedCornerShape(28.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription leaves the icon without a spoken description.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = contentDescription?.let { stringResource(id = it) },
                    modifier = Modifier
                        .padding(
                            horizontal = 8.dp,
                            vertical = 0.dp
                        )
                )
                // Kotlin's uppercase() is locale-invariant, and a label that does not fit is cut
                // to one line ending in an ellipsis.
                Text(
                    text = if (setTextToUppercase) stringResource(id = text).uppercase()
                    else stringResource(id = text),
                    color = textColor,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

@Preview
@Composable
fun IconTextButtonPreview() {
    // Only the required arguments are passed, so the preview shows the default blue container,
    // white text and no border.
    IconTextButton(
        text = R.string.text_biometry_button_voice,
        icon = R.drawable.ic_voice,
        onClick = {}
    )
}
