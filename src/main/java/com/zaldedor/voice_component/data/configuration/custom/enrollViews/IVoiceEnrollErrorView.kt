/*
 * Composable contract for an enrollment error screen showing attempt counts and a retry callback.
 */
package com.zaldedor.voice_component.data.configuration.custom.enrollViews

import androidx.compose.runtime.Composable

interface IVoiceEnrollErrorView {
    @Composable
    fun Content(message: String, attempt: Int, maxAttempts: Int, onRetry: () -> Unit)
}
