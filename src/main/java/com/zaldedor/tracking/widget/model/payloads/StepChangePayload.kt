/*
 * Serializable payload for a move to another step, with optional component and widget library
 * data.
 */
package com.zaldedor.tracking.widget.model.payloads

import kotlinx.serialization.Serializable

@Serializable
data class StepChangePayload(
    override val type: String? = null,
    val stepType: String? = null,
    val stepId: String? = null,
    val component: LibraryData? = null,
    val widget: LibraryData? = null,
) : Payload() {

    /**
     * A four-argument call picks this constructor over the defaulted primary one, so type becomes
     * STEP_CHANGE.
     */
    constructor(stepType: String?, stepId: String?, component: LibraryData?, widget: LibraryData?) : this("STEP_CHANGE", stepType, stepId, component, widget)
}
