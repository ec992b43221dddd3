/*
 * Forwards each analytics event to a single registered listener. setOutput replaces any earlier
 * listener, and events sent before one is set are dropped, since sendInfo invokes the listener
 * through a safe call.
 */
package com.zaldedor.sdk

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.core.data.analytics.EventType

class AnalyticsController : IAnalyticsController {
    private var listener: ((Long, ComponentName, EventType, String?) -> Unit)? = null

    override fun sendInfo(
        timestamp: Long,
        component: ComponentName,
        type: EventType,
        jsonInfo: String?
    ) {
        listener?.invoke(timestamp, component, type, jsonInfo)
    }

    override fun setOutput(listener: (Long, ComponentName, EventType, String?) -> Unit) {
        this.listener = listener
    }
}
