package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Event for an advanced tracking error.
 *
 * @property errorType Error type/category identifier.
 * @property message Human-readable error message.
 */
@kotlinx.serialization.Serializable
public data class EventError(
    @ProtoNumber(1)
    val errorType: String? = null,
    @ProtoNumber(2)
    val message: String? = null,
)
