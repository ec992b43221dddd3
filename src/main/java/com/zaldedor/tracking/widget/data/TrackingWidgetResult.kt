/*
 * Holds either a successful string payload or a typed widget error.
 */
package com.zaldedor.tracking.widget.data

sealed class TrackingWidgetResult {

    data class Success(val data: String) : TrackingWidgetResult()
    data class Error(val error: TrackingWidgetError) : TrackingWidgetResult()
}
