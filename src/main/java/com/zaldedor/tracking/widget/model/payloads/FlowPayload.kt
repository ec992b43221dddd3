package com.zaldedor.tracking.widget.model.payloads

import kotlinx.serialization.Serializable

/**
 * Tagged STEPS_FLOW, the tag Payload.Serializer maps back to this class. stepsString lists the
 * flow's steps, e.g. "START, SELPHI_WIDGET, FINISH"; flowId is set only for a flow event.
 */
@Serializable
data class FlowPayload(
    override val type: String? = "STEPS_FLOW",
    val flowId: String? = null,
    val stepsString: String? = null
) : Payload()
