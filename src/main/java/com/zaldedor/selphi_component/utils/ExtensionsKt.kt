/*
 * Sends a button-click event stamped with the current epoch milliseconds and the info's name, then
 * runs the action, so the event always comes first.
 */
package com.zaldedor.selphi_component.utils

import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.selphi_component.model.analytics.AnalyticsInfo
import com.zaldedor.selphi_component.model.analytics.EventData

import kotlinx.datetime.Clock

fun trackButtonClick(analyticsInfo: AnalyticsInfo, sendEvent: (EventData) -> Unit, action: () -> Unit) {
    sendEvent(EventData(Clock.System.now().toEpochMilliseconds(), EventType.BUTTON_CLICK, analyticsInfo.name()))
    action()
}
