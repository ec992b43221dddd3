/*
 * Contract for announcing text to accessibility services from composable UI.
 */
package com.zaldedor.design_system_kmp.managers

import androidx.compose.runtime.Composable

interface AccessibilityManager {
    @Composable
    fun AnnounceForAccessibility(text: String)
}
