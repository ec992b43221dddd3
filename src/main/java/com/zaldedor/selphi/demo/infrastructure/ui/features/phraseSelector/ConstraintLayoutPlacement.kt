/*
 * Wraps the placement step as a function object. When it is invoked in a placement scope, it
 * passes the measurables and their measured placeables to the measurer, which positions them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Placeable.PlacementScope.() -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) = measurer.performLayout(
        scope,
        measurables,
        placeableMap
    )
}
