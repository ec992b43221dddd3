/*
 * Draws a full-width top bar row with three slots: an exit button at the start, a logo in the
 * middle and an info button at the end. Two composables build the same layout and differ only in
 * the exit icon drawable and the names of the flag and description parameters for that button. A
 * hidden slot is filled by a spacer so the row always has three children. Texts and the logo are
 * resolved in order: caller argument, then `Managers.resourceManager`, then the bundled Compose
 * resource.
 */
package com.zaldedor.design_system_kmp.views.topIcons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fphi_close
import com.zaldedor.design_system_kmp.resources.fphi_info
import com.zaldedor.design_system_kmp.resources.ic_fphi_close
import com.zaldedor.design_system_kmp.resources.ic_fphi_close_arrow
import com.zaldedor.design_system_kmp.resources.ic_fphi_info
import com.zaldedor.design_system_kmp.resources.ic_fphi_logo
import com.zaldedor.design_system_kmp.theme.LocalDesignColorsPalette
import com.zaldedor.design_system_kmp.utils.isSmallScreenInLandscape
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Shared top bar with [TopIconsView] and [TopIconsBackView] helpers.
 */

@Composable
fun TopIconsBackView(
    onExitClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    showInfoButton: Boolean = false,
    showBackButton: Boolean = true,
    tintLogo: Boolean = false,
    showLogo: Boolean = true,
    backDescription: String? = null,
    infoDescription: String? = null,
    iconColor: androidx.compose.ui.graphics.Color = LocalDesignColorsPalette.current.topIcons
) {
    // Small landscape screens get 40dp side padding and no bottom padding, while other screens get
    // 16dp on the sides and 16dp at the bottom; the top padding is 40dp in both cases. The
    // caller's modifier comes first in the chain, so any padding it carries sits outside this
    // padding.
    val rowModifier = if (isSmallScreenInLandscape()) {
        modifier.fillMaxWidth().padding(start = 40.dp, top = 40.dp, end = 40.dp)
    } else {
        modifier.fillMaxWidth().padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp)
    }

    // With SpaceBetween and three children, the first child is pinned to the start, the last to
    // the end, and the middle one sits in the space between them.
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the button is hidden, a 32dp spacer keeps the row at three children, so the logo
        // stays in the middle slot instead of moving to the start.
        if (showBackButton) {
            IconButton(
                onClick = onExitClick,
                modifier = Modifier.testTag("closeButton")
            ) {
                // The description falls through each `?:` in turn: a non-null `backDescription`
                // wins, else a non-null `getString("fphi_close")`, else the bundled `fphi_close`
                // string, so `stringResource` runs only when both earlier values are null.
                Icon(
                    painter = painterResource(Res.drawable.ic_fphi_close_arrow),
                    contentDescription = backDescription ?: Managers.resourceManager.getString("fphi_close") ?: stringResource(
                        Res.string.fphi_close
                    ),
                    modifier = Modifier.size(32.dp),
                    tint = iconColor
                )
            }
        } else {
            Spacer(modifier = Modifier.size(32.dp))
        }

        if (showLogo) {
            // A logo returned by `getLogo()` replaces the bundled drawable. The null description
            // marks the image as decorative, and the tint filter is applied only when `tintLogo`
            // is true.
            Image(
                painter = Managers.resourceManager.getLogo() ?: painterResource(Res.drawable.ic_fphi_logo),
                contentDescription = null,
                modifier = Modifier.height(48.dp),
                contentScale = ContentScale.Fit,
                colorFilter = if (tintLogo) androidx.compose.ui.graphics.ColorFilter.tint(iconColor) else null
            )
        } else {
            // A zero-width spacer 48dp tall keeps the row as tall as the logo would make it, so
            // hiding the logo does not shrink the bar.
            Spacer(modifier = Modifier.height(48.dp))
        }

        if (showInfoButton) {
            IconButton(
                onClick = onInfoClick,
                modifier = Modifier.testTag("infoButton")
            ) {
                // The same fallback chain as the exit button applies here, using the `fphi_info`
                // key and the bundled `fphi_info` string.
                Icon(
                    painter = painterResource(Res.drawable.ic_fphi_info),
                    contentDescription = infoDescription ?: Managers.resourceManager.getString("fphi_info") ?: stringResource(
                        Res.string.fphi_info
                    ),
                    modifier = Modifier.size(32.dp),
                    tint = iconColor
                )
            }
        } else {
            Spacer(modifier = Modifier.size(32.dp))
        }
    }
}

/**
 * Produces the same row as `TopIconsBackView` but shows the close icon in the exit slot. It reuses
 * the "closeButton" test tag, so a tag lookup does not distinguish the two variants.
 */
@Composable
fun TopIconsView(
    onExitClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    showInfoButton: Boolean = false,
    showCloseButton: Boolean = true,
    tintLogo: Boolean = false,
    showLogo: Boolean = true,
    closeDescription: String? = null,
    infoDescription: String? = null,
    iconColor: androidx.compose.ui.graphics.Color = LocalDesignColorsPalette.current.topIcons
) {
    val rowModifier = if (isSmallScreenInLandscape()) {
        modifier.fillMaxWidth().padding(start = 40.dp, top = 40.dp, end = 40.dp)
    } else {
        modifier.fillMaxWidth().padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp)
    }

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCloseButton) {
            IconButton(
                onClick = onExitClick,
                modifier = Modifier.testTag("closeButton")
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_fphi_close),
                    contentDescription = closeDescription ?: Managers.resourceManager.getString("fphi_close") ?: stringResource(
                        Res.string.fphi_close
                    ),
                    modifier = Modifier.size(32.dp),
                    tint = iconColor
                )
            }
        }else{
            // The 32dp spacer stands in for the hidden close button so the info button stays at
            // the end.
            Spacer(modifier = Modifier.size(32.dp))
        }

        if (showLogo) {
            Image(
                painter = Managers.resourceManager.getLogo() ?: painterResource(Res.drawable.ic_fphi_logo),
                contentDescription = null,
                modifier = Modifier.height(48.dp),
                contentScale = ContentScale.Fit,
                colorFilter = if (tintLogo) androidx.compose.ui.graphics.ColorFilter.tint(iconColor) else null
            )
        } else {
            Spacer(modifier = Modifier.height(48.dp))
        }

        if (showInfoButton) {
            IconButton(
                onClick = onInfoClick,
                modifier = Modifier.testTag("infoButton")
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_fphi_info),
                    contentDescription = infoDescription ?: Managers.resourceManager.getString("fphi_info") ?: stringResource(
                        Res.string.fphi_info
                    ),
                    modifier = Modifier.size(32.dp),
                    tint = iconColor
                )
            }
        }else{
            // With both buttons hidden, the two 32dp spacers still flank the logo, so it keeps its
            // middle position.
            Spacer(modifier = Modifier.size(32.dp))
        }
    }

}
