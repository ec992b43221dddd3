package com.zaldedor.phingers_component.utils

import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.phingers_component.model.analytics.AnalyticsInfo
import com.zaldedor.phingers_component.model.analytics.EventData

import kotlinx.datetime.Clock

/**
 * Sends a tracking event for a button click and then executes the action.
 */
inline fun trackButtonClick(
    analyticsInfo: AnalyticsInfo,
    crossinline sendEvent: (EventData) -> Unit,
    crossinline action: () -> Unit
) {
    // The event is sent before the action runs, so its timestamp marks the click itself, even if
    // the action takes long or throws.
    sendEvent(
        EventData(
            time = Clock.System.now().toEpochMilliseconds(),
            type = EventType.BUTTON_CLICK,
            info = analyticsInfo.name
        )
    )
    action()
}
