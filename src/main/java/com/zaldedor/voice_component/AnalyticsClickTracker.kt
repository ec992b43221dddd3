/*
 * Sends a button-click analytics event built from the current epoch-millisecond time and the
 * info's name, then runs the click action.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.voice_component.data.result.EventData

import kotlinx.datetime.Clock

object AnalyticsClickTracker {
    fun trackClick(
        analyticsInfo: AnalyticsInfo,
        sendEvent: (EventData) -> Unit,
        action: () -> Unit,
    ) {
        sendEvent(
            EventData(
                time = Clock.System.now().toEpochMilliseconds(),
                type = EventType.BUTTON_CLICK,
                info = analyticsInfo.name,
            ),
        )
        // The action runs only after sendEvent returns, so an exception from sendEvent skips it.
        action()
    }
}
