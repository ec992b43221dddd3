/*
 * Serializable event wrapping one payload; each instance defaults to a fresh random UUID and the
 * current millisecond time.
 */
package com.zaldedor.tracking.widget.model

import com.zaldedor.tracking.widget.model.payloads.Payload
import io.ktor.util.date.getTimeMillis
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Event(
    val payload: Payload,
    val eventId: String = UUID.randomUUID().toString(),
    val clientTimestamp: String = getTimeMillis().toString()
)
