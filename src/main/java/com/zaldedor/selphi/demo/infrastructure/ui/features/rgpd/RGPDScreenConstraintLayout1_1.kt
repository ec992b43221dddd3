/*
 * A post-composition callback that captures the scope's current constraints as a RawConstraintSet.
 * The first capture seeds both start and end. Every later capture is sent to the channel for a
 * consumer to apply.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Internal class for Compose function.
 */
internal class RGPDScreenConstraintLayout1_1 (
        private val scope: ConstraintLayoutScope,
        private val start: MutableState<RawConstraintSet?>,
        private val end: MutableState<RawConstraintSet?>,
        private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {

    override fun invoke () {
        // Cloning separates the snapshot from the scope's container, which reset() and later
        // compositions change.
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either value is null, both start and end are set to the same new set, replacing any
        // non-null one.
        if (start.value == null || end.value == null ) {
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the set, it is dropped.
            channel.trySend(newConstraintSet)
        }
    }
}
