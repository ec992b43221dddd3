/*
 * Announces text through the current Compose host View; the factory returns a fresh instance per
 * call.
 */
package com.zaldedor.design_system_kmp.managers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView

class AndroidAccessibilityManager : AccessibilityManager {
    @Composable
    override fun AnnounceForAccessibility(text: String) {
        // Runs once per distinct text, not on every recomposition.
        val view = LocalView.current
        LaunchedEffect(text) {
            // LocalView is read outside the effect because composition locals cannot be read
            // inside its coroutine.
            view.announceForAccessibility(text)
        }
    }
}

fun getAccessibilityManager(): AccessibilityManager = AndroidAccessibilityManager()
