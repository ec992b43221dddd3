/*
 * Hosts the error diagnostic full screen: back presses call onClose, the error's event is emitted
 * on entry, and the content draws inside a transparent Surface.
 */
package com.zaldedor.voice_component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zaldedor.design_system_kmp.views.BackHandler
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError

@Composable
fun VoiceErrorDiagnosticScreen(
    error: VoiceError,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    sendEvent: (eventData: EventData) -> Unit
) {
    BackHandler().OnBackPressed { onClose() }

    // Keyed on Unit, the emitter runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        ErrorScreenEventEmitter(error, sendEvent)()
    }

    Surface(modifier = Modifier.fillMaxSize(), color = Color.Transparent) {
        VoiceErrorDiagnosticContent(
            error = error,
            sendEvent = sendEvent,
            onClose = onClose,
            onRetry = onRetry
        )()
    }
}
