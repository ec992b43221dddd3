/*
 * Declares a protobuf-serializable message whose three fields all default to null, so any field
 * may be absent.
 */
package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * The ProtoNumber tags fix the wire layout, so changing them breaks decoding of previously encoded
 * data.
 */
@Serializable
data class MessageData(
    @ProtoNumber(1) val version: String? = null,
    @ProtoNumber(2) val config: Config? = null,
    @ProtoNumber(3) val events: List<Event>? = null,
)
