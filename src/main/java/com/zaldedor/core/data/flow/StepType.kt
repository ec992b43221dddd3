/*
 * Step categories taken from a FlowStep key; UNKNOWN covers keys that match nothing.
 */
package com.zaldedor.core.data.flow

enum class StepType {
    COMPONENT,
    EXTERNAL_STEP,
    UNKNOWN
}
