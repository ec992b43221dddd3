/*
 * Places the children measured in one pass by giving the placement scope, the measurables and
 * their placeables to Measurer2.performLayout.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class TransferSuccessDataCardPlacement(
    @JvmField internal val measurer: Measurer2,
    @JvmField internal val measurables: List<Measurable>,
    @JvmField internal val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
  public override operator fun invoke(placementScope: Placeable.PlacementScope) {
    // Relies on placeableMap having been filled by the performMeasure call of the same pass.
    measurer.performLayout(placementScope, measurables, placeableMap)
  }
}
