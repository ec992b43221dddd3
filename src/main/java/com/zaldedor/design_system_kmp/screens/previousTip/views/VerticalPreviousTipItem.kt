/*
 * Renders one previous tip as a full-height vertical card. A title sits on top, then the tip's
 * animation and its scrollable description split the remaining height evenly, then an optional
 * secondary button and the always-present main button. One scroll state drives both the
 * description's scrolling and whether a fade hint appears beneath it. The caller supplies the tip
 * data and click handlers.
 */
package com.zaldedor.design_system_kmp.screens.previousTip.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.screens.previousTip.data.PreviousTipData
import com.zaldedor.design_system_kmp.views.animation.AnimationView
import com.zaldedor.design_system_kmp.views.buttons.BaseButton
import com.zaldedor.design_system_kmp.views.buttons.OutlinedButton
import com.zaldedor.design_system_kmp.views.texts.BodyLargeText
import com.zaldedor.design_system_kmp.views.texts.TitleMediumText

/**
 * playAnimation goes straight to AnimationView as iterateForever. onSecondaryClick is only used
 * when the data carries secondary button text.
 */
@Composable
fun VerticalPreviousTipItem(
    data: PreviousTipData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryClick: (() -> Unit)? = null,
    playAnimation: Boolean = true
) {
    // This state is shared between the description's verticalScroll and the isScrolled flag below,
    // so both always see the same position.
    val scrollState = rememberScrollState()
    // The flag is true only when the text overflows and the user has not reached the bottom. For
    // example, maxValue 120 and value 40 gives true, value 120 gives false, and maxValue 0 (text
    // fits) gives false. Using derivedStateOf recomposes only when this boolean flips, not on
    // every scrolled pixel.
    val isScrolled by remember {
        derivedStateOf {
            scrollState.maxValue > 0 && scrollState.value < scrollState.maxValue
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleMediumText(
            text = data.title,
            modifier = Modifier
                .testTag("title")
                .padding(bottom = 16.dp)
        )

        // Both this box and the description box take weight 0.5f. They therefore share equally
        // whatever height is left after the title, hint, spacers and buttons.
        Box(
            modifier = Modifier.weight(0.5f),
            contentAlignment = Alignment.TopStart
        ) {
            AnimationView(
                modifier = Modifier.fillMaxSize(),
                animationName = data.animationName,
                contentDescription = data.animationDescription,
                animationJson = data.animationJson,
                iterateForever = playAnimation
            )
        }

        // The weight fixes this box's height, so a long description scrolls inside it. The top
        // padding is applied before verticalScroll and stays outside the scrolled content.
        Box(
            modifier = Modifier
                .weight(0.5f)
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                .verticalScroll(scrollState),
            contentAlignment = Alignment.Center
        ) {
            BodyLargeText(
                text = data.description,
                modifier = Modifier.testTag("description"),
                contentDescription = data.accessibilityDescription
            )
        }

        // Shadow hint shown while the description can still be scrolled further down
        if (isScrolled) {
            // This is an 8dp gradient from transparent to 5% black. clearAndSetSemantics removes
            // it from the accessibility tree, so screen readers skip this purely visual cue.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.05f)
                            )
                        )
                    )
                    .clearAndSetSemantics { }
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // Null or empty text hides both the secondary button and its 4dp spacer.
        if (!data.secondaryButtonText.isNullOrEmpty()) {
            // If no secondary handler is given, an empty lambda is used, so the button still shows
            // but does nothing.
            OutlinedButton(
                text = data.secondaryButtonText,
                onClick = onSecondaryClick ?: {},
                contentDescription = data.accessibilitySecondaryButtonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("moreInfoButton")
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

        // The main button is always rendered; data.mainButtonEnabled decides whether it accepts
        // clicks.
        BaseButton(
            text = data.mainButtonText,
            onClick = onClick,
            contentDescription = data.accessibilityMainButtonText,
            enabled = data.mainButtonEnabled,
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .testTag("mainButton")
        )
    }
}
