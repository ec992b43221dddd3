/*
 * Renders only the top icon bar, whose exit icon calls onBackClick while the info icon does
 * nothing when tapped.
 */
package com.zaldedor.voice_component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zaldedor.design_system_kmp.views.topIcons.TopIconsView

class VoiceEnrollSuccessContent(private val onBackClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        TopIconsView(onExitClick = onBackClick, onInfoClick = {}, modifier = Modifier.fillMaxWidth(), false)
    }
}
