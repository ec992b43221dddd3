package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Event for a swipe gesture in Advanced mode.
 *
 * @property direction Swipe direction identifier.
 */
@kotlinx.serialization.Serializable
public data class EventSwipe(
    @ProtoNumber(1)
    val direction: String? = null,
)
