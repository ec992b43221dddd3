/*
 * Serializable payload giving a step's outcome as a status and an optional reason.
 */
package com.zaldedor.tracking.widget.model.payloads

import kotlinx.serialization.Serializable

@Serializable
data class StepFinishPayload(
    override val type: String? = null,
    val stepId: String? = null,
    val stepType: String? = null,
    val status: String? = null,
    val reason: String? = null
) : Payload() {
    /**
     * Sets type to STEP_RESULT; the primary constructor leaves type null unless a value is passed.
     */
    constructor(stepId: String?, stepType: String?, status: String?, reason: String?) : this("STEP_RESULT", stepId, stepType, status, reason)
}
