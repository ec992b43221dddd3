package com.zaldedor.tracking.widget.data

/**
 * StepData.
 *
 * Data class representing a step in the tracking process.
 *
 * @property id The ID of the step.
 * @property type The type of the step.
 *
 * @constructor Creates a new instance of StepData.
 *
 */
data class StepData(
    /**
     * The ID of the step.
     */
    var id: String = "",

    /**
     * The type of the step.
     */
    var type: String = ""
)
