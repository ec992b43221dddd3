/*
 * Builds a screen-view analytics event for a voice error and hands it to onEvent each time the
 * instance is invoked, stamped with the current epoch milliseconds.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError

import kotlinx.datetime.Clock

class ErrorScreenEventEmitter(
    private val error: VoiceError,
    private val onEvent: (EventData) -> Unit
) {
    operator fun invoke() {
        onEvent(
            EventData(
                Clock.System.now().toEpochMilliseconds(),
                EventType.SCREEN_VIEW,
                if (error is VoiceError.TIMEOUT) "TIMEOUT_DIAGNOSTIC_SCREEN" else "INTERNAL_ERROR_DIAGNOSTIC_SCREEN"
            )
        )
    }

}
