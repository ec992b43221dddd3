/*
 * Renders CheckConnection in two IDE previews, each with no-op callbacks and empty content, after
 * handing the current Android context to DesignContext.
 */
package com.zaldedor.design_system_kmp.screens.diagnostic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldedor.design_system_kmp.DesignContext

@Preview
@Composable
fun CheckNetworkConnectionHorizontalTabletPreview() {
    DesignContext.set(LocalContext.current)
    // remember keeps the same empty lambdas across recompositions, so CheckConnection gets stable
    // callbacks.
    CheckConnection(
        onClose = remember { {} },
        onScreenChange = remember { {} }
    ) {}
}

@Preview
@Composable
fun CheckNetworkConnectionPreview() {
    DesignContext.set(LocalContext.current)
    CheckConnection(
        onClose = remember { {} },
        onScreenChange = remember { {} }
    ) {}
}
