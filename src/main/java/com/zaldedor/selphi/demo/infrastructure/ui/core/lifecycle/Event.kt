package com.zaldedor.selphi.demo.infrastructure.ui.core.lifecycle

/**
 * This class is designed to manage a single event that is only handled once.
 * It is designed for use cases where the event should only be consumed a single time (e.g., navigation events, single-use actions).
 *
 * @param T The type of the content held by the event.
 * @property content The content of the event.
 */
class Event<out T>(private val content: T) {
    // Flag to track whether the event has been handled.
    private var hasBeenHandled = false

    /**
     * Retrieves the content of the event if it hasn't been handled yet.
     * If the event has already been handled, this method returns null.
     *
     * This method should only be called once to consume the event.
     *
     * @return The content of the event if it hasn't been handled yet, or null if the event has already been consumed.
     */
    fun getContentIfNotHandled(): T? {
        // When T is nullable, a null content also comes back as null here, so a caller cannot tell
        // it from a consumed event; EventObserver then never runs its callback.
        return if (hasBeenHandled) {
            null // Event has already been handled, return null
        } else {
            // The flag is set before returning, so any later call, such as a redelivery to a new
            // observer, gets null; peekContent still returns the content.
            hasBeenHandled = true // Mark the event as handled
            content // Return the content of the event
        }
    }

    /**
     * Retrieves the content of the event without marking it as handled.
     *
     * This method allows access to the content regardless of whether it has been handled, but it does not consume the event.
     *
     * @return The content of the event.
     */
    fun peekContent(): T = content
}
