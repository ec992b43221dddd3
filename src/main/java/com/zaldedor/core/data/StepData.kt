package com.zaldedor.core.data

/**
 * Step of an operation as the components report it to tracking.
 *
 * @property stepId Id of the step.
 * @property moduleId Name of the widget that runs the step, e.g. "VOICE_ID_WIDGET".
 */
data class StepData(
    val stepId: String,
    val moduleId: String
)
