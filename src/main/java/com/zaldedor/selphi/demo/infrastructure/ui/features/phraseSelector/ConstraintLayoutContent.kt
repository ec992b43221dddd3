/*
 * Builds the content lambda for a constraint layout that holds a header above a body. On each
 * composition it writes the shared tracker state and marks content as the composition source if
 * none is known. It then resets the scope, creates two refs and constrains the header and body
 * against each other. After a successful composition it snapshots the resulting constraint set.
 * The first snapshot fills both the start and end states; each later one is queued on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent
    (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val navController: NavController,
    private val viewModel: VoicePhraseSelectorViewModel
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written first, so every composition of this content writes the shared tracker state.
        contentTracker.value = Unit
        // Only Unknown is replaced; any source already recorded is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints left from the previous composition, so the createRefs
        // and constrainAs calls below start from an empty scope.
        scope.reset()
        val (header, body) = scope.createRefs()
        VoicePhraseSelectorHeader(
            modifier = with(scope) {
                Modifier.constrainAs(header) {
                    top.linkTo(parent.top, margin = 16.dp)
                    // Header and body link to each other, the header's bottom to the body's top
                    // and the body's top to the header's bottom, with the header 16dp below the
                    // parent and 16dp above the body.
                    bottom.linkTo(body.top, margin = 16.dp)
                }
            },
            navController = navController,
            voicePhraseSelectorViewModel = viewModel
        )
        VoicePhraseSelectorBody(
            modifier = with(scope) {
                Modifier.constrainAs(body) {
                    top.linkTo(header.bottom)
                }
            },
            viewModel,
        )
        // SideEffect runs only after the composition succeeds, so both constrainAs calls are
        // already in the container. The clone keeps the stored set from changing when the scope is
        // next reset.
        SideEffect {
            // The first composition seeds both states; later ones queue the new constraint set.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                // Both states hold the same object, so start and end match until a later set
                // arrives through the channel.
                end.value = start.value
            } else {
                // trySend never suspends, so it can be called inside the SideEffect block, which
                // is not a coroutine.
                channel.trySend(constraintSet)
            }
        }
    }
}
