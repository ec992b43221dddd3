/*
 * Renders the top icon bar for the voice enrollment recording step, with only the back action
 * wired.
 */
package com.zaldedor.voice_component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldedor.design_system_kmp.views.topIcons.TopIconsView

@Composable
internal fun VoiceEnrollRecordingContent(
    onBackClick: () -> Unit
) {
    TopIconsView(
        onBackClick,
        ::doNothing,
        modifier = Modifier.fillMaxWidth(),
        showInfoButton = false
    )
}

/**
 * Empty handler for TopIconsView's second callback, since the info button is hidden.
 */
private fun doNothing() {}
