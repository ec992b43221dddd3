/*
 * Measures and places the header's children by passing them, with a fixed constraint set and
 * optimization level, to a Measurer2. It reads both state objects during measurement, so a write
 * to either one requests a new measure pass.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class HeaderMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Int>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map is made for each pass and handed to both performMeasure and performLayout, so
        // placement uses this pass's placeables.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read so that changes to the content trigger a remeasure.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // This read comes after measuring, so bumping the counter from outside forces a remeasure
        // even when content and constraints have not changed.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
