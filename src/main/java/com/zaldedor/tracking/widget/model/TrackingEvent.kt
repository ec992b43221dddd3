/*
 * Serializable batch of events sharing one session, operation and tenant; version and source have
 * fixed defaults.
 */
package com.zaldedor.tracking.widget.model

import kotlinx.serialization.Serializable

@Serializable
data class TrackingEvent(
    val family: String,
    val sessionId: String,
    val operationId : String,
    val events: List<Event>,
    val tenantId: String,
    val version: Int = 2,
    val source: String = "sdk.mobile"
)
