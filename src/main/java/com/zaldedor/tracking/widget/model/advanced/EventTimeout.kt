package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Event for an advanced tracking timeout.
 *
 * @property message Timeout error message.
 */
@kotlinx.serialization.Serializable
public data class EventTimeout(
    @ProtoNumber(1)
    val message: String? = null,
)
