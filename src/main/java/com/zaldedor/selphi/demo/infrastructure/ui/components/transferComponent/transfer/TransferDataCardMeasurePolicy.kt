/*
 * Measures the transfer card's children through the ConstraintLayout measurer and the inline
 * constraint set, and records each child's placeable in a map. The measurer, the child list and
 * that map are then handed to TransferDataCardPlacement, which places the children. The policy
 * reads two shared states during measurement, so writes from TransferDataCardContent and from
 * TransferDataCardRemeasure invalidate it and trigger a new pass.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transfer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class TransferDataCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Collects the placeable for each measurable during performMeasure. Insertion order is
        // kept, and the filled map is then handed to the placement block.
        val measureResult = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measurement
        contentTracker.value
        // The returned size becomes the card's width and height in the layout call below.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            measureResult,
            optimizationLevel
        )
        // Read so that remeasure requests trigger a new measurement
        remeasureRequesterState.value

        return layout(
            size.width,
            size.height,
            placementBlock = TransferDataCardPlacement(measurer, measurables, measureResult)
        )
    }
}
