/*
 * Design-system Compose buttons that wrap Material 3's Button, OutlinedButton and TextButton with
 * shared colors and accessibility. Each wrapper gives its button a Button role and a content
 * description that falls back to the visible text. Each renders its label through ButtonText,
 * which uppercases it and clears the label's own semantics so screen readers announce only the
 * button. The filled variant can replace its label with a spinner.
 */
package com.zaldedor.design_system_kmp.views.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedor.design_system_kmp.theme.LocalDesignColorsPalette

/**
 * Filled primary-colored button; while isLoading is true, a white progress indicator replaces the
 * label.
 */
@Composable
fun BaseButton(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    shape: Shape = MaterialTheme.shapes.large,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .semantics {
                // The fallback uses the raw text, so text "save" with no description is announced
                // as "save" while "SAVE" is displayed.
                this.contentDescription = contentDescription ?: text
                role = Role.Button
            },
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White
        )
    ) {
        // Loading does not change enabled, so onClick still fires during loading unless the caller
        // also passes enabled = false.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            // The label color comes from the design palette, not from the White contentColor set
            // above; only the spinner uses White.
            ButtonText(
                text = text,
                color = LocalDesignColorsPalette.current.buttonTextColor
            )
        }
    }
}

@Composable
fun ButtonText(text: String, color: Color, fontSize: TextUnit = 16.sp) {
    Text(
        text = text.uppercase(),
        modifier = Modifier.clearAndSetSemantics { },
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun OutlinedButton(
    text: String, modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.large,
    onClick: () -> Unit,
) {
    val stroke = BorderStroke(
        width = 1.dp,
        color = Color.LightGray
    )

    // This resolves to Material's OutlinedButton, because only that overload accepts colors,
    // border and a content lambda.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .semantics {
                this.contentDescription = contentDescription ?: text
                role = Role.Button
            },
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colorScheme.primary
        ),
        border = stroke
    ) {
        ButtonText(
            text = text, color = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Unlike the other wrappers, this one takes no shape, and enabled must be passed explicitly.
 */
@Composable
fun TextButton(
    enabled: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    fontSize: TextUnit = 16.sp,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
            .semantics {
                this.contentDescription = contentDescription ?: text
                role = Role.Button
            },
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colorScheme.primary
        )
    ) {
        // This is the only wrapper that passes a custom fontSize through to the label.
        ButtonText(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            fontSize = fontSize,
        )
    }
}
