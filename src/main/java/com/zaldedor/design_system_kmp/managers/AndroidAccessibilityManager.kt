package com.zaldedor.design_system_kmp.managers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

class AndroidAccessibilityManager : AccessibilityManager {
    @Composable
    override fun AnnounceForAccessibility(text: String) {
        // Runs on every composition pass, so the text is announced again on recomposition.
        LocalView.current.announceForAccessibility(text)
    }
}

fun getAccessibilityManager(): AccessibilityManager = AndroidAccessibilityManager()
