package com.zaldedor.selphi.demo.infrastructure.ui.core.lifecycle

import androidx.lifecycle.Observer

/**
 * A custom Observer that only handles unhandled [Event]s.
 * This ensures that each event is processed only once, even if the observer is triggered multiple times.
 *
 * @param T The type of the content contained in the event.
 * @param onEventUnhandledContent The callback function to invoke with the content of the unhandled event.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    /**
     * Called when the [Event] changes.
     * Retrieves the content of the event if it hasn't been handled yet and invokes the [onEventUnhandledContent] callback.
     *
     * @param value The new value of the [Event].
     */
    override fun onChanged(value: Event<T>) {
        // Retrieve content if the event has not been handled yet
        value.getContentIfNotHandled()?.let { content ->
            // Invoke the callback with the unhandled content
            onEventUnhandledContent(content)
        }
    }
}
