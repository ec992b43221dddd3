/*
 * Measures the card's children by delegating to a Measurer2 with the inline constraint set. It
 * then reports the resulting size, along with a placement step that reuses the placeables produced
 * in the same pass. Reading the two tracker states inside measure subscribes the pass to writes on
 * them, so a change to either can trigger a new measure.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class TransferSuccessDataCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
  public override fun MeasureScope.measure(measurables: List<Measurable>,
      constraints: Constraints): MeasureResult {
    // A new map is made for each pass. performMeasure fills it and the placement block reads it,
    // so both must come from the same pass.
    val placeableMap = mutableMapOf<Measurable, Placeable>()

    // This value is read only to subscribe to the state; the result is discarded.
    contentTracker.value

    val size: IntSize = measurer.performMeasure(
        constraints,
        layoutDirection,
        constraintSet,
        measurables,
        placeableMap,
        optimizationLevel
    )

    remeasureRequesterState.value

    // Width and height come straight from the measurer's result.
    return layout(size.width, size.height, placementBlock = TransferSuccessDataCardPlacement(measurer, measurables,
        placeableMap))
  }
}
