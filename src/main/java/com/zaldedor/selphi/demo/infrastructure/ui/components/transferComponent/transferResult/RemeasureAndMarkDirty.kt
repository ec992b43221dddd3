/*
 * Toggles a boolean state to make readers recompose and remeasure, then flags the inline
 * constraint set as known dirty so its constraints are rebuilt.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureAndMarkDirty(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
