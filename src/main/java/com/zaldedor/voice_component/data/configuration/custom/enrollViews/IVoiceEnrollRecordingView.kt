/*
 * Composable contract for a recording screen showing step counts, progress and a stop callback.
 */
package com.zaldedor.voice_component.data.configuration.custom.enrollViews

import androidx.compose.runtime.Composable

interface IVoiceEnrollRecordingView {
    @Composable
    fun Content(message: String, current: Int, total: Int, progress: Float, onStop: () -> Unit)
}
