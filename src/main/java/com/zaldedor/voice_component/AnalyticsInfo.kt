package com.zaldedor.voice_component

/**
 * Buttons whose clicks AnalyticsClickTracker.trackClick reports; the name is the event's info.
 */
enum class AnalyticsInfo {
    CLOSE_BUTTON,
    CONTINUE_BUTTON,
    RETRY_BUTTON,
}
