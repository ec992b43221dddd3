/*
 * Renders one tutorial page as a full-height column: an optional title, a looping animation, a
 * scrollable description and a faint bottom shadow. The animation and the description split the
 * height left after the title equally. The same scroll state drives the description's scrolling
 * and decides whether the shadow strip appears, hinting that more text lies below.
 */
package com.zaldedor.design_system_kmp.screens.tutorial.views

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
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

import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialTipData
import com.zaldedor.design_system_kmp.views.animation.AnimationView
import com.zaldedor.design_system_kmp.views.texts.BodyLargeText
import com.zaldedor.design_system_kmp.views.texts.TitleMediumText

@Composable
fun VerticalTutorialPagerItem(
    data: TutorialTipData,
    modifier: Modifier = Modifier
) {
    // Shared between the description's verticalScroll and canScroll, so the hint always reflects
    // the description's actual scroll position.
    val scrollState = rememberScrollState()
    // True while the description has more content below the visible area
    val canScroll by remember {
        // derivedStateOf makes a recomposition happen only when the boolean flips, not on every
        // scrolled pixel. For example, 300px of text in a 200px box gives maxValue 100, so the
        // hint shows until value reaches 100.
        derivedStateOf {
            scrollState.maxValue > 0 && scrollState.value < scrollState.maxValue
        }
    }

    // SpaceBetween keeps the title at the top and the hint at the bottom. There is no top padding,
    // so the title sits flush at the top edge.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 32.dp, end = 32.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or blank title is left out entirely, and the two weighted boxes then take the
        // freed height.
        data.title?.takeIf { it.isNotBlank() }?.let {
            TitleMediumText(
                text = it,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .testTag("title")
            )
        }

        // A weight of 0.5 on each box splits the remaining height evenly between the animation and
        // the description.
        Box(
            modifier = Modifier.weight(0.5f),
            contentAlignment = Alignment.TopStart
        ) {
            AnimationView(
                modifier = Modifier.fillMaxSize(),
                animationName = data.animationName,
                contentDescription = data.animationDescription,
                iterateForever = true,
                animationJson = data.animationJson
            )
        }

        // The padding comes before verticalScroll, so the 16dp gap stays fixed while the text
        // scrolls.
        Box(
            modifier = Modifier
                .weight(0.5f)
                .padding(top = 16.dp)
                .verticalScroll(scrollState),
            contentAlignment = Alignment.Center
        ) {
            BodyLargeText(
                text = data.description,
                modifier = Modifier.testTag("description")
            )
        }

        if (canScroll) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.05f))
                        )
                    )
                    .clearAndSetSemantics { }
            )
        }
    }
}
