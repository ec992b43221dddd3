/*
 * A custom Compose screen for a VoiceError, set through VoiceCustomViews.errorDiagnostic, with
 * retry and close callbacks.
 */
package com.zaldedor.voice_component.data.configuration.custom

import androidx.compose.runtime.Composable
import com.zaldedor.voice_component.data.result.VoiceError

interface IVoiceErrorDiagnosticView {
    @Composable
    fun Content(error: VoiceError, onRetry: () -> Unit, onClose: () -> Unit)
}
