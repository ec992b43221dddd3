/*
 * Protobuf message holding one optional name under field 1, null when absent.
 */
package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class EventBeginPhase (
    @ProtoNumber(1) val name: String? = null
)
