/*
 * Groups the identifiers, operation type and optional error callback for one tracking operation.
 */
package com.zaldedor.tracking.widget.model.configuration

import com.zaldedor.tracking.widget.data.OperationType
import com.zaldedor.tracking.widget.data.TrackingWidgetError

/**
 * This is a plain class, so equality is by reference, and callback may be null.
 */
internal class TrackingConfigurationData(
    val sessionId: String,
    val operationId: String,
    val type: OperationType,
    val customerId: String,
    val callback: ((TrackingWidgetError) -> Unit)?,
)
