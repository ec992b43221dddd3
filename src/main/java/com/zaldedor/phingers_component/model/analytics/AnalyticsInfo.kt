package com.zaldedor.phingers_component.model.analytics

/**
 * Buttons whose clicks are tracked; the constant name is sent as the event's info.
 */
enum class AnalyticsInfo {
    CLOSE_BUTTON,
    CONTINUE_BUTTON,
    RETRY_BUTTON
}
