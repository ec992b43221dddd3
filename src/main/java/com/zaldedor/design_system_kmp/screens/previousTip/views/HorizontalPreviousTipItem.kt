/*
 * Lays out one previous tip in a side-by-side arrangement: a title, then a row that splits the
 * width between an animation and the description, then an optional secondary button and a main
 * button. Text, accessibility strings, animation data and the main button's enabled state all come
 * from PreviousTipData, and taps go to the caller's callbacks.
 */
package com.zaldedor.design_system_kmp.screens.previousTip.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.screens.previousTip.data.PreviousTipData
import com.zaldedor.design_system_kmp.views.animation.AnimationView
import com.zaldedor.design_system_kmp.views.buttons.BaseButton
import com.zaldedor.design_system_kmp.views.buttons.OutlinedButton
import com.zaldedor.design_system_kmp.views.texts.BodyLargeText
import com.zaldedor.design_system_kmp.views.texts.TitleMediumText

/**
 * playAnimation is passed to the animation as iterateForever, and onSecondaryClick is used only
 * when the data has secondary button text.
 */
@Composable
fun HorizontalPreviousTipItem(
    data: PreviousTipData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryClick: (() -> Unit)? = null,
    playAnimation: Boolean = true
) {
    // Background comes before padding, so the background colour also fills the 64dp side insets
    // and the 16dp bottom inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 64.dp, top = 0.dp, end = 64.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        TitleMediumText(
            text = data.title,
            modifier = Modifier
                .testTag("title")
                .padding(bottom = 16.dp)
        )
        // As the only weighted child of the Column, the row takes all the height left after the
        // title and buttons are measured.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f)
                .padding(horizontal = 48.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // The box and the description each have weight 0.5, so they split the row's width
            // equally after its 48dp side padding. CenterEnd pushes the animation toward the
            // description.
            Box(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(end = 24.dp),
                contentAlignment = androidx.compose.ui.Alignment.CenterEnd
            ) {
                AnimationView(
                    animationName = data.animationName,
                    contentDescription = data.animationDescription,
                    iterateForever = playAnimation,
                    animationJson = data.animationJson
                )
            }

            BodyLargeText(
                text = data.description,
                modifier = Modifier
                    .weight(0.5f)
                    .padding(start = 24.dp)
                    .testTag("description"),
                contentDescription = data.accessibilityDescription
            )
        }
        // isNullOrEmpty also smart-casts the text to non-null for the button below. A null or
        // empty text removes both the button and its spacer.
        if (!data.secondaryButtonText.isNullOrEmpty()) {
            // A null onSecondaryClick becomes an empty lambda, so the button is still shown but
            // does nothing when tapped.
            OutlinedButton(
                text = data.secondaryButtonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("moreInfoButton"),
                onClick = onSecondaryClick ?: {},
                contentDescription = data.accessibilitySecondaryButtonText
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // The 64dp horizontal padding comes after fillMaxWidth, so this button sits a further 64dp
        // in on each side beyond the column's padding. That makes it narrower than the secondary
        // button.
        BaseButton(
            text = data.mainButtonText,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .padding(horizontal = 64.dp)
                .testTag("mainButton"),
            enabled = data.mainButtonEnabled,
            contentDescription = data.accessibilityMainButtonText,
            onClick = onClick
        )
    }
}
