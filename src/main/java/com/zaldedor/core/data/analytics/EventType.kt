/*
 * Enumerates four analytics event kinds: screen views, clicks, component starts and stops.
 */
package com.zaldedor.core.data.analytics

enum class EventType {
    SCREEN_VIEW,
    BUTTON_CLICK,
    COMPONENT_STARTED,
    COMPONENT_STOPPED
}
