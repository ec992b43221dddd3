/*
 * Holds one optional string, element, as protobuf field 1; it defaults to null.
 */
package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class EventClick(
    @ProtoNumber(1)
    val element: String? = null
)
