/*
 * Renders LoadingScreen with a no-op exit callback after handing the current Android context to
 * DesignContext.
 */
package com.zaldedor.design_system_kmp.screens.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zaldedor.design_system_kmp.DesignContext

@Composable
fun LoadingScreenPreview() {
    DesignContext.set(LocalContext.current)
    LoadingScreen(exitPressed = {})
}
