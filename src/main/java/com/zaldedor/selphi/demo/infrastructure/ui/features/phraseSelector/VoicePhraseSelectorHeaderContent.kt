/*
 * Builds the phrase selector header as ConstraintLayout content: a close icon, a centered title
 * and a save button, each centered vertically in the parent. On each composition it writes
 * contentTracker, so a measure policy that reads it (such as HeaderMeasurePolicy) measures again.
 * It also rebuilds the scope's references and, once composition is applied, hands a snapshot of
 * the constraints to the start/end states or to the channel. Close only pops the back stack, while
 * save commits the view model first.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.runtime.SideEffect
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import kotlinx.coroutines.channels.Channel

@Composable
fun VoicePhraseSelectorHeaderContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    navController: NavController,
    viewModel: VoicePhraseSelectorViewModel
) {
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that was already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // The scope is cleared before createRefs, so each composition starts from new references and
    // fresh constraints.
    scope.reset()
    val (voicePrintBack, voiceBody, voicePrintSend) = scope.createRefs()

    Icon(
        painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.content_description_voice_phrase_selector_back_button),
        modifier = with(scope) {
            Modifier
                .constrainAs(voicePrintBack) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The this. prefix is needed here, because a bare start would resolve to the
                    // composable's start parameter instead of the anchor.
                    this.start.linkTo(parent.start, margin = 16.dp)
                }
        }
            .clickable(onClick = { navController.popBackStack() })
            .testTag(stringResource(R.string.test_voice_phrase_selector_back_button))
    )
    Text(
        text = stringResource(R.string.voice_phrase_selector_title_text), modifier = with(scope) {
            Modifier
                .constrainAs(voiceBody) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The title fills the space between the icon and the save button, with a 16 dp
                    // gap on each side, and its text is centered within that space.
                    this.start.linkTo(voicePrintBack.end, margin = 16.dp)
                    this.end.linkTo(voicePrintSend.start, margin = 16.dp)
                }
        }
            .testTag(stringResource(R.string.test_voice_phrase_selector_title_text)),
        style = typography.titleLarge,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.SemiBold
    )
    // The view model is committed before the screen is left.
    TextButton(
        onClick = {
            viewModel.commit()
            navController.popBackStack()
        },
        enabled = isCustomPhraseSelectedAndNoError(viewModel),
        modifier = with(scope) {
            Modifier
                .constrainAs(voicePrintSend) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    this.end.linkTo(parent.end, margin = 16.dp)
                }
        }
            .testTag(stringResource(R.string.test_voice_phrase_selector_save_button)),

        content = {
            VoicePhraseSelectorSaveLabel(viewModel)
        }
    )

    // The first snapshot fills start and end; later snapshots are sent to the channel.
    SideEffect {
        // SideEffect runs after the composition is applied, so every constrainAs block above is
        // already reflected in the container object.
        val tmp = RawConstraintSet(scope.containerObject.clone())
        // If either set is still null, as on the first composition, both states get the same
        // snapshot. After that, each new snapshot goes to the channel.
        if (start.value == null || end.value == null) {
            start.value = tmp
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored, so a value the channel refuses
            // is not delivered.
            channel.trySend(tmp)
        }
    }
}
