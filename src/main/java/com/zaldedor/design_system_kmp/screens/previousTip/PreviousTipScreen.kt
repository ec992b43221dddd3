/*
 * Builds a full-screen tip view: a Scaffold whose top bar holds a close icon and an optional info
 * icon, and whose body is a horizontal or a vertical tip layout. One PreviousTipData feeds both
 * parts, supplying the icon accessibility labels to the top bar and the whole value to the layout.
 * The button callbacks and the animation flag are passed straight through to whichever layout is
 * chosen.
 */
package com.zaldedor.design_system_kmp.screens.previousTip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldedor.design_system_kmp.screens.previousTip.data.PreviousTipData
import com.zaldedor.design_system_kmp.screens.previousTip.views.HorizontalPreviousTipItem
import com.zaldedor.design_system_kmp.screens.previousTip.views.VerticalPreviousTipItem
import com.zaldedor.design_system_kmp.theme.LocalDesignColorsPalette
import com.zaldedor.design_system_kmp.utils.isSmallScreenInLandscape
import com.zaldedor.design_system_kmp.views.topIcons.TopIconsBackView

/**
 * onInfo may be null: the info click is wrapped in a lambda, so a tap with no handler does
 * nothing. iterateForever reaches the layouts as playAnimation.
 */
@Composable
fun PreviousTipScreen(
    data: PreviousTipData,
    onButtonClicked: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    onSecondaryButtonClicked: (() -> Unit)? = null,
    showInfoButton: Boolean = false,
    onInfo: (() -> Unit)? = null,
    iterateForever: Boolean = true
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopIconsBackView(
                showInfoButton = showInfoButton,
                onExitClick = onClose,
                onInfoClick = { onInfo?.invoke() },
                modifier = Modifier.fillMaxWidth(),
                backDescription = data.accessibilityCloseButtonText,
                infoDescription = data.accessibilityInfoButtonText,
                iconColor = LocalDesignColorsPalette.current.topIcons
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        if (isSmallScreenInLandscape()){
            // This branch runs when isSmallScreenInLandscape() is true; the Scaffold's
            // paddingValues keep the content clear of the top bar.
            HorizontalPreviousTipItem(
                data = data,
                onClick = onButtonClicked,
                onSecondaryClick = onSecondaryButtonClicked,
                modifier = Modifier.padding(paddingValues),
                playAnimation = iterateForever
            )
        } else {
            // Gets the same arguments as the horizontal branch, so a change to one call usually
            // needs mirroring in the other.
            VerticalPreviousTipItem(
                data = data,
                onClick = onButtonClicked,
                onSecondaryClick = onSecondaryButtonClicked,
                modifier = Modifier.padding(paddingValues),
                playAnimation = iterateForever
            )
        }
    }
}
