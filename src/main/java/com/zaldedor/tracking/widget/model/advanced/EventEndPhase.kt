package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Event for the end of a phase in Advanced mode.
 *
 * @property name Phase name identifier.
 */
@kotlinx.serialization.Serializable
public data class EventEndPhase(
    @ProtoNumber(1)
    val name: String? = null,
)
