/*
 * Classifies a step by substrings in its key; the JvmName exposes these functions to Java as
 * FlowStepKt.
 */
@file:JvmName("FlowStepKt")

package com.zaldedor.core.data.flow

fun FlowStep.getStepType(): StepType {
    return when {
        // COMPONENT is checked first, so a key such as EXTERNAL_STEP_COMPONENT counts as
        // COMPONENT.
        this.key.contains("COMPONENT") -> StepType.COMPONENT
        this.key.contains("EXTERNAL_STEP") -> StepType.EXTERNAL_STEP
        else -> StepType.UNKNOWN
    }
}

val FlowStep.stepType: StepType
    @JvmName("stepType") get() = getStepType()

/**
 * True exactly when getStepType returns COMPONENT, because both use the same substring test.
 */
fun FlowStep.isControllerStep() = this.key.contains("COMPONENT")
