/*
 * The placement step of a ConstraintLayout. Given the measurer, the children and the placeables
 * measured for them, it places each child by delegating to the measurer's performLayout within the
 * placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Internal class for Compose function.
 */
internal class RGPDScreenConstraintLayout2_1 (
        private val measurer: Measurer2,
        private val measurables: List<Measurable>,
        private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {

    override fun invoke (placementScope: androidx.compose.ui.layout.Placeable.PlacementScope) {
       // performLayout is an extension on PlacementScope that belongs to the measurer, hence the
       // with block. placeableMap must hold the placeables measured for these same measurables.
       with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}
