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
 * These previews vary iconColor, showInfoButton and the Box wrapper; this one leaves the info
 * flag at its default with a Cyan tint.
 */
@Preview(showBackground = true)
@Composable
fun CameraTopIconsViewPreview() {

    DesignContext.set(LocalContext.current)

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        TopIconsView(
            onExitClick = {},
            onInfoClick = {},
            modifier = Modifier.fillMaxWidth(),
            iconColor = Color.Cyan
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CameraTopIconsViewPreview2() {

    DesignContext.set(LocalContext.current)

    // Composed without the Box wrapper, with a Blue tint.
    TopIconsView(
        onExitClick = {},
        onInfoClick = {},
        modifier = Modifier.fillMaxWidth(),
        iconColor = Color.Blue
    )
}


@Preview(showBackground = true)
@Composable
fun CameraTopIconsViewPreview3() {

    DesignContext.set(LocalContext.current)

    // No iconColor is passed, so the default tint is used, and showInfoButton is off.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        TopIconsView(
            onExitClick = {},
            onInfoClick = {},
            modifier = Modifier.fillMaxWidth(),
            showInfoButton = false
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CameraTopIconsViewPreview4() {

    DesignContext.set(LocalContext.current)

    // As the previous preview, with showInfoButton off, but without the Box wrapper.
    TopIconsView(
        onExitClick = {},
        onInfoClick = {},
        modifier = Modifier.fillMaxWidth(),
        showInfoButton = false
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
            onExitClick = {},
            onInfoClick = {},
            modifier = Modifier.fillMaxWidth(),
            iconColor = Color.Cyan
        )
    }
}
