/*
 * Reports that the previous-tip screen was shown.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.voice_component.data.result.EventData

import kotlinx.datetime.Clock

class PreviousTipScreenEventEmitter(
    private val onEvent: (EventData) -> Unit
) {
    /**
     * Called as emitter(), it sends one SCREEN_VIEW event stamped with the current time in epoch
     * milliseconds.
     */
    operator fun invoke() {
        onEvent(
            EventData(
                Clock.System.now().toEpochMilliseconds(),
                EventType.SCREEN_VIEW,
                "PREVIOUS_TIP_SCREEN"
            )
        )
    }
}
