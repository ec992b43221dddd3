/*
 * Builds a voice-phrase selection screen in Jetpack Compose: a header with close, title and save
 * controls above a radio list of phrase types. A single view model from Koin is passed to both
 * header and body, so they share its state: the selected type, user name, custom phrase, helper
 * text id and validity flag. Choosing an option calls onChange on the view model. Choosing the
 * custom option shows a text field that validates each edit by word count. The result of that
 * check decides whether the header's save button is enabled.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.dto.voicePhrase.VoicePhraseDto
import com.zaldedor.selphi.demo.infrastructure.ui.theme.defaultTextColor
import com.zaldedor.selphi.demo.infrastructure.ui.theme.error400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey100
import com.zaldedor.selphi.demo.infrastructure.ui.theme.radioButtonBlue
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import org.koin.androidx.compose.koinViewModel

@Composable
fun VoicePhraseSelectorScreen(navController: NavController) {
    // Obtained once here and passed down, so the body's writes to type and isValidText are the
    // same state the header reads for its save button.
    val viewModel = koinViewModel<VoicePhraseSelectorViewModel>()

    ConstraintLayout(
        modifier = Modifier
            .then(Modifier)
    ) {
        // Header and body refer to each other through these references, so both must be created
        // before either is constrained.
        val (header, body) = createRefs()

        VoicePhraseSelectorHeader(
            modifier = Modifier.constrainAs(header) {
                screenHeaderConstraint(body)
            },
            navController = navController,
            voicePhraseSelectorViewModel = viewModel
        )

        VoicePhraseSelectorBody(
            modifier = Modifier.constrainAs(body) {
                screenBodyConstraint(header)
            },
            voicePhraseSelectorViewModel = viewModel
        )
    }
}

@Composable
fun VoicePhraseSelectorHeader(
    modifier: Modifier,
    navController: NavController,
    voicePhraseSelectorViewModel: VoicePhraseSelectorViewModel
) {

    ConstraintLayout(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
    ) {
        val (backButton, title, saveButton) = createRefs()
        // headerBackClick is called during composition and must return the click handler; the
        // navigation itself happens only when the icon is tapped.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.content_description_voice_phrase_selector_back_button),
            modifier = Modifier
                .constrainAs(backButton) {
                    headerBackConstraint
                }
                .clickable(onClick = headerBackClick(navController))
                .testTag(stringResource(R.string.test_voice_phrase_selector_back_button))
        )

        Text(
            text = stringResource(R.string.voice_phrase_selector_title_text),
            modifier = Modifier
                .constrainAs(title) { headerTitleConstraint(backButton, saveButton) }
                .testTag(stringResource(R.string.test_voice_phrase_selector_title_text)),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = typography.titleLarge
        )

        // enabled is recomputed on every recomposition from view model state, so switching options
        // or editing the custom phrase toggles the button without extra wiring.
        TextButton(
            modifier = Modifier
                .constrainAs(saveButton) {
                    headerSaveConstraint
                }
                .testTag(stringResource(R.string.test_voice_phrase_selector_save_button)),
            onClick = headerSaveClick(voicePhraseSelectorViewModel, navController),
            enabled = isCustomPhraseSelectedAndNoError(voicePhraseSelectorViewModel),
            content = headerSaveContent(voicePhraseSelectorViewModel)
        )
    }
}

/**
 * For every type other than CUSTOM_PHRASE this always returns true; for CUSTOM_PHRASE it mirrors
 * isValidText, e.g. custom selected with isValidText false gives false and the save button is
 * disabled.
 */
fun isCustomPhraseSelectedAndNoError(voicePhraseSelectorViewModel: VoicePhraseSelectorViewModel): Boolean =
    if (voicePhraseSelectorViewModel.type.value == VoicePhraseDto.CUSTOM_PHRASE) {
        voicePhraseSelectorViewModel.isValidText.value
    } else {
        true
    }

@Composable
fun VoicePhraseSelectorBody(
    modifier: Modifier,
    voicePhraseSelectorViewModel: VoicePhraseSelectorViewModel
) {

    // Local to the composable; each option pairs the label shown, the test tag and the phrase type
    // it selects.
    data class RadioButtonPhraseOption(
        val name: String,
        val testTag: String,
        val type: VoicePhraseDto
    )

    // Rebuilt on each recomposition; the first label is the user's name from the view model rather
    // than a string resource, so a change to userName shows up here.
    val phraseSelections: List<RadioButtonPhraseOption> = listOf(
        RadioButtonPhraseOption(
            voicePhraseSelectorViewModel.userName.value,
            stringResource(R.string.test_voice_phrase_selector_option_full_name),
            VoicePhraseDto.FULL_NAME
        ),
        RadioButtonPhraseOption(
            stringResource(R.string.voice_phrase_selector_option_document_number),
            stringResource(R.string.test_voice_phrase_selector_option_document_number),
            VoicePhraseDto.DOCUMENT_NUMBER
        ),
        RadioButtonPhraseOption(
            stringResource(R.string.voice_phrase_selector_option_my_bank),
            stringResource(R.string.test_voice_phrase_selector_option_my_bank),
            VoicePhraseDto.BANK_NAME
        ),
        RadioButtonPhraseOption(
            stringResource(R.string.voice_phrase_selector_option_custom_phrase),
            stringResource(R.string.test_voice_phrase_selector_option_custom_phrase),
            VoicePhraseDto.CUSTOM_PHRASE
        ),
    )

    // selectableGroup marks the column as one group for accessibility, so the rows are announced
    // as a single radio set.
    Column(
        Modifier
            .then(modifier)
            .selectableGroup()
    ) {
        /**
         * The selected flag is worked out per row by comparing its type with the view model's
         * current type, so exactly the row matching type.value shows as selected.
         */
        phraseSelections.forEach { radioButtonData ->
            val selected = radioButtonData.type == voicePhraseSelectorViewModel.type.value

            // The whole 56 dp row is the click target and carries the radio-button role, so
            // tapping the label also selects the option.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .selectable(
                        selected = selected,
                        onClick = {
                            voicePhraseSelectorViewModel.onChange(radioButtonData.type)
                        },
                        role = Role.RadioButton
                    )
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null so the button itself takes no clicks; selection goes only
                // through the row's selectable, which avoids two handlers for one tap.
                RadioButton(
                    selected = radioButtonData.type == voicePhraseSelectorViewModel.type.value,
                    onClick = null,
                    modifier = Modifier.testTag(radioButtonData.testTag),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = radioButtonBlue
                    )
                )
                Text(
                    text = radioButtonData.name,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = typography.titleLarge
                )
            }

            // Drawn after every option, so the custom text field appears below the divider of the
            // custom row.
            HorizontalDivider(
                modifier = Modifier
                    .height(1.dp)
                    .padding(horizontal = 16.dp),
                color = grey100
            )

            // The text field is shown only when the row being drawn is the custom option and that
            // option is currently selected.
            if (radioButtonData.type == VoicePhraseDto.CUSTOM_PHRASE && radioButtonData.type == voicePhraseSelectorViewModel.type.value) {
                VoicePhraseSelectorTextInput(voicePhraseSelectorViewModel)
            }
        }
    }
}

@Composable
fun VoicePhraseSelectorTextInput(voicePhraseSelectorViewModel: VoicePhraseSelectorViewModel) {
    // Its value, helper text, error state and trailing icon all come from view model state, so
    // validation results written back in onValueChange drive the whole field.
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .testTag(stringResource(R.string.test_voice_phrase_selector_option_custom_phrase_text)),
        value = voicePhraseSelectorViewModel.customPhrase.value,
        onValueChange = {
            validateText(it) { result ->
                voicePhraseSelectorViewModel.customPhrase.value = it
                // helperText holds a string resource id, not text; supportingText resolves it with
                // stringResource.
                voicePhraseSelectorViewModel.helperText.value = result.first
                // The raw input is stored even when it fails validation, so the user can keep
                // editing a phrase that is too short or too long.
                voicePhraseSelectorViewModel.isValidText.value = result.second
            }
        },
        label = voicePhraseSelectorLabel,
        trailingIcon = {
            if (!voicePhraseSelectorViewModel.isValidText.value) {
                // Shown whenever the phrase is invalid; it has no click handler, so an invalid
                // phrase cannot be cleared through this icon.
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = stringResource(R.string.content_description_voice_phrase_selector_custom_phrase_icon),
                    modifier = Modifier.testTag(stringResource(R.string.test_voice_phrase_selector_custom_phrase_icon))
                )
            } else if (voicePhraseSelectorViewModel.customPhrase.value.isNotEmpty()) {
                // The clear icon appears only for a valid, non-empty phrase.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.content_description_voice_phrase_selector_custom_phrase_icon),
                    modifier = Modifier
                        .clickable {
                            // Clearing re-runs validation on the empty string instead of setting
                            // fields directly. An empty string trims and splits to one empty
                            // token, so it is judged as one word against MIN_TEXT.
                            validateText("") {
                                voicePhraseSelectorViewModel.helperText.value = it.first
                                voicePhraseSelectorViewModel.customPhrase.value = ""
                                voicePhraseSelectorViewModel.isValidText.value = it.second
                            }
                        }
                        .testTag(stringResource(R.string.test_voice_phrase_selector_custom_phrase_icon))
                )
            }
        },
        supportingText = {
            Text(
                modifier = Modifier.testTag(stringResource(R.string.test_voice_phrase_selector_option_custom_phrase_footer_text)),
                text = stringResource(voicePhraseSelectorViewModel.helperText.value),
                color = if (voicePhraseSelectorViewModel.isValidText.value) {
                    // Helper text uses the normal text color when valid and the error color
                    // otherwise, matching isError below.
                    defaultTextColor
                } else {
                    error400
                }
            )
        },
        isError = !voicePhraseSelectorViewModel.isValidText.value,
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            errorCursorColor = error400,
            focusedBorderColor = defaultTextColor,
            unfocusedBorderColor = defaultTextColor,
            errorBorderColor = error400
        )
    )
}

// Counts the words of the phrase after collapsing whitespace; 2 to 7 words are valid.
private fun validateText(text: String, onValidationComplete: (Pair<Int,Boolean>) -> Unit) {
    // Collapsing runs of whitespace keeps empty tokens out of the split: "a  b" would otherwise
    // split into three parts. For example, "  hello   big world " becomes "hello big world".
    val trimmedText = text.trim().replace("\\s+".toRegex(), " ")
    // Continuing the example, splitting on single spaces gives 3 words.
    val words = trimmedText.split(" ").size

    // The pair is (helper text resource id, valid flag). The lower bound is checked first, and a
    // count equal to MIN_TEXT or MAX_TEXT falls through to the valid branch.
    val result = when {
        words < VoicePhraseSelectorScreenConstants.MIN_TEXT -> R.string.voice_phrase_selector_option_custom_phrase_footer_text_error_under to false
        words > VoicePhraseSelectorScreenConstants.MAX_TEXT -> R.string.voice_phrase_selector_option_custom_phrase_footer_text_error_over to false
        else -> R.string.voice_phrase_selector_option_custom_phrase_footer_text_error_under to true
    }

    // Called synchronously, exactly once per validation, so callers can update view model state
    // right away.
    onValidationComplete(result)
}

/**
 * Renders the full screen with a throwaway NavController from rememberNavController.
 */
@Preview
@Composable
fun ScreenPreview() {
    VoicePhraseSelectorScreen(navController = rememberNavController())
}
