/*
 * Lays out the voice registration welcome screen as one centred column in a ConstraintLayout: a
 * title, a description, a heading for the phrase selector, and a card selector showing the phrase.
 * Each child is linked to both parent edges so it centres horizontally. Each top edge hangs off
 * the bottom of the child before it, so that chain sets the vertical order. The caller supplies
 * the phrase and the click callback, and the screen keeps no state of its own.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.voiceRegister

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.selectors.CardSelectorComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes.TitleText
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

/**
 * The modifier sizes and places only the layout root. The children build their own modifiers from
 * a fresh Modifier.
 */
@Composable
fun WelcomeVoiceBody(
    modifier: Modifier,
    voicePhrase: String,
    onSelectorClick: () -> Unit,
) {
    ConstraintLayout(modifier = modifier) {
        // createRefs gives one reference per child here. Adding a child means adding a name to
        // this destructuring and using it in exactly one constrainAs.
        val (
            title, description,
            voiceSelectorTitle, voiceSelector
        ) = createRefs()

        TitleText(
            text = stringResource(R.string.text_welcome_voice_title),
            modifier = Modifier
                .constrainAs(title) {
                    // Only the title links to the parent top, so it anchors the chain and moving
                    // it shifts every element below.
                    top.linkTo(
                        parent.top,
                    )
                    start.linkTo(
                        parent.start,
                    )
                    end.linkTo(
                        parent.end,
                    )
                }
                .testTag(
                    stringResource(R.string.test_voice_register_title)
                )
        )

        Text(
            text = stringResource(R.string.text_welcome_voice_subtitle),
            modifier = Modifier
                .constrainAs(description) {
                    // This sets a 36.dp gap between the title and the description.
                    top.linkTo(
                        title.bottom,
                        margin = 36.dp,
                    )
                    start.linkTo(
                        parent.start,
                    )
                    end.linkTo(
                        parent.end,
                    )
                }
                .testTag(
                    stringResource(R.string.test_voice_register_description)
                ),
            style = typography.headlineMedium,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.text_welcome_voice_selector_title),
            modifier = Modifier
                .constrainAs(voiceSelectorTitle) {
                    // This 80.dp gap is the widest in the chain, setting the explanatory text
                    // apart from the selector section.
                    top.linkTo(
                        description.bottom,
                        margin = 80.dp,
                    )
                    start.linkTo(
                        parent.start,
                    )
                    end.linkTo(
                        parent.end,
                    )
                }
                .testTag(
                    stringResource(R.string.test_voice_register_phrase_selector_title)
                ),
            style = typography.headlineMedium,
            textAlign = TextAlign.Center,
        )

        // The click handler is the component's second parameter, so it is passed by position
        CardSelectorComponent(
            modifier = Modifier
                .constrainAs(voiceSelector) {
                    // The 24.dp margin keeps the selector close to its heading.
                    top.linkTo(
                        voiceSelectorTitle.bottom,
                        margin = 24.dp,
                    )
                    start.linkTo(
                        parent.start,
                    )
                    end.linkTo(
                        parent.end,
                    )
                },
            {
                // The callback runs on each click of the card.
                onSelectorClick()
            },
            text = voicePhrase,
            cardTestTagRes = R.string.test_voice_register_phrase_selector,
            textTestTagRes = R.string.test_voice_register_phrase_selector_text,
        )

    }
}
