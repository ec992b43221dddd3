/*
 * Analytics sink contract: sendInfo reports a timestamped event for a component, and setOutput
 * takes a listener with the same four parameters.
 */
package com.zaldedor.core.controllers

import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.core.data.analytics.EventType

interface IAnalyticsController {
    fun sendInfo(time:Long, component: ComponentName, type: EventType, info:String? = null)
    fun setOutput (listener: (Long,ComponentName,EventType, String?) -> Unit)
}
