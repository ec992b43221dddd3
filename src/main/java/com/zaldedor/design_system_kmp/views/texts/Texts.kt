/*
 * Provides themed text composables that wrap the Material 3 Text with a fixed typography role,
 * ellipsis overflow and a line limit, passing the caller's string through getStyledText before
 * display. All but one of them put an accessibility description on the node, and when the caller
 * gives none the description falls back to the text string. TitleSmallAccessibleChangingText takes
 * the other path: it hides its text from accessibility and speaks changed descriptions through the
 * accessibility manager instead.
 */
package com.zaldedor.design_system_kmp.views.texts

import androidx.compose.foundation.focusable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldedor.design_system_kmp.managers.getAccessibilityManager
import com.zaldedor.design_system_kmp.utils.getStyledText

/**
 * Only this variant exposes minLines, and its default limit is 10 lines where the others default
 * to 15.
 */
@Composable
fun BodyLargeText(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    maxLines: Int = 10,
    minLines: Int = 1,
    color: Color = MaterialTheme.typography.bodyLarge.color
) {
    Text(
        text = getStyledText(text),
        modifier = modifier.semantics {
            // The fallback is the raw text parameter rather than the getStyledText result, so a
            // screen reader reads the string exactly as it was passed in.
            this.contentDescription = contentDescription ?: text
        },
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
fun BodyMediumText(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    maxLines: Int = 15,
    color: Color = MaterialTheme.typography.bodyMedium.color,
) {
    // Same wrapping as BodyLargeText, but with no minLines parameter, so the Text default of one
    // line applies.
    Text(
        text = getStyledText(text),
        modifier = modifier.semantics {
            this.contentDescription = contentDescription ?: text
        },
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun BodySmallText(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    maxLines: Int = 15,
    color: Color = MaterialTheme.typography.bodySmall.color,
    style: TextStyle = MaterialTheme.typography.bodySmall
) {
    // A caller-supplied style replaces bodySmall completely, but the default color still comes
    // from bodySmall, not from the supplied style.
    Text(
        text = getStyledText(text),
        modifier = modifier.semantics {
            this.contentDescription = contentDescription ?: text
        },
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style
    )
}

@Composable
fun TitleLargeText(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    maxLines: Int = 15,
    color: Color = MaterialTheme.typography.titleLarge.color,
    align: TextAlign? = null
) {

    // The theme's titleLarge style is copied with only the alignment changed, so a null align
    // keeps the alignment the theme already defines.
    Text(
        text = getStyledText(text),
        modifier = modifier.semantics {
            this.contentDescription = contentDescription ?: text
        },
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.titleLarge.copy(
            textAlign = align ?: MaterialTheme.typography.titleLarge.textAlign
        )
    )
}

@Composable
fun TitleMediumText(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    maxLines: Int = 15,
    color: Color = MaterialTheme.typography.titleMedium.color
) = Text(
    text = getStyledText(text),
    modifier = modifier.semantics {
        this.contentDescription = contentDescription ?: text
    },
    color = color,
    overflow = TextOverflow.Ellipsis,
    maxLines = maxLines,
    style = MaterialTheme.typography.titleMedium
)

@Composable
fun TitleSmallAccessibleChangingText(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    color: Color = MaterialTheme.typography.titleSmall.color
) {

    // The state starts from the first description, so the first composition announces nothing and
    // only later changes are spoken.
    val announcement = remember { mutableStateOf(contentDescription) }
    val accessibilityManager = getAccessibilityManager()
    // Announce the description only when it differs from the last announced one
    if (contentDescription != null && contentDescription != announcement.value) {
        accessibilityManager.AnnounceForAccessibility(contentDescription)
        // A null description leaves the stored value unchanged, so if a description disappears and
        // then returns unchanged, it is not announced again.
        announcement.value = contentDescription
    }
    // Clearing the semantics and turning off focus keeps screen readers from reading or stopping
    // on this text, so the announcement above is its only spoken output. No maxLines is passed, so
    // the Text default applies.
    Text(
        text = getStyledText(text),
        modifier = modifier
            .clearAndSetSemantics { }
            .onGloballyPositioned { }
            .focusable(false),
        color = color,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.titleSmall
    )
}

@Composable
fun TitleSmallText(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    maxLines: Int = 15,
    color: Color = MaterialTheme.typography.titleSmall.color,
    align: TextAlign? = null,
) = Text(
    text = getStyledText(text),
    modifier = modifier.semantics {
        this.contentDescription = contentDescription ?: text
    },
    color = color,
    textAlign = align,
    overflow = TextOverflow.Ellipsis,
    maxLines = maxLines,
    style = MaterialTheme.typography.titleSmall
)
