/*
 * Keeps one global message callback. A new registration replaces the old one, and messages sent
 * before any registration are dropped.
 */
package com.zaldedor.core.managers

object SdkNotificationManager {

    private var notification: ((String) -> Unit)? = null

    fun setNotificationCallback(callback: (String) -> Unit) {
        notification = callback
    }

    fun updateNotificationMessage(message: String) {
        notification?.invoke(message)
    }
}
