package com.zaldedor.design_system_kmp.views.topIcons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldedor.design_system_kmp.DesignContext

/**
 * These previews vary showTechUsed, customInfoPopupEnabled and showInfo; this one leaves the info
 * flags at their defaults with a Cyan tint.
 */
@Preview(showBackground = true)
@Composable
fun CameraTopIconsViewPreview() {

    DesignContext.set(LocalContext.current)

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        TopIconsView(
            onTechUsedClick = {},
            onInfoClick = {},
            modifier = Modifier.fillMaxWidth(),
            showTechUsed = true,
            tintColor = Color.Cyan
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CameraTopIconsViewPreview2() {

    DesignContext.set(LocalContext.current)

    // Composed without the Box wrapper, with showTechUsed off and the custom info popup on.
    TopIconsView(
        onTechUsedClick = {},
        onInfoClick = {},
        modifier = Modifier.fillMaxWidth(),
        showTechUsed = false,
        customInfoPopupEnabled = true,
        tintColor = Color.Blue
    )
}


@Preview(showBackground = true)
@Composable
fun CameraTopIconsViewPreview3() {

    DesignContext.set(LocalContext.current)

    // No tintColor is passed, so the default tint is used, and both icons' flags are off.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        TopIconsView(
            onTechUsedClick = {},
            onInfoClick = {},
            modifier = Modifier.fillMaxWidth(),
            showTechUsed = false,
            customInfoPopupEnabled = true,
            showInfo = false
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CameraTopIconsViewPreview4() {

    DesignContext.set(LocalContext.current)

    // Tech-used icon on while showInfo is off.
    TopIconsView(
        onTechUsedClick = {},
        onInfoClick = {},
        modifier = Modifier.fillMaxWidth(),
        showTechUsed = true,
        customInfoPopupEnabled = true,
        showInfo = false
    )
}

@Preview(showBackground = true)
@Composable
fun TopIconsBackViewPreview() {
    DesignContext.set(LocalContext.current)

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Same arguments as the first preview, so TopIconsBackView can be compared with
        // TopIconsView.
        TopIconsBackView(
            onTechUsedClick = {},
            onInfoClick = {},
            modifier = Modifier.fillMaxWidth(),
            showTechUsed = true,
            tintColor = Color.Cyan
        )
    }
}
