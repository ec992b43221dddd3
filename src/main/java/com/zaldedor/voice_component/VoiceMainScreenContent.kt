/*
 * Fills the screen with a Material Surface in the theme background colour and renders
 * VoiceMainPermissionContent inside it with the activity and shared result state.
 */
package com.zaldedor.voice_component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.zaldedor.voice_component.ui.VoiceMainActivity

@Composable
internal fun VoiceMainScreenContent(activity: VoiceMainActivity, state: MutableState<VoiceResult2?>) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // The trailing () invokes what VoiceMainPermissionContent returns, emitting it within the
        // Surface.
        VoiceMainPermissionContent(activity, state)()
    }
}
