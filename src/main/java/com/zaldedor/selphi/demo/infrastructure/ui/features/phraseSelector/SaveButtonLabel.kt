/*
 * Draws the save button's label from a string resource in semibold titleLarge type. It is blue400
 * while isCustomPhraseSelectedAndNoError accepts the view model's state and grey300 otherwise.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey300
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

internal class SaveButtonLabel(
    private val viewModel: VoicePhraseSelectorViewModel
): @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val text = stringResource(id = R.string.voice_phrase_selector_save_button)
        // Checked on every composition. Only the colour reflects validity; the text stays the same
        // either way.
        val isValid = isCustomPhraseSelectedAndNoError(viewModel)
        val color = if (isValid) blue400 else grey300
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.SemiBold,
            style = typography.titleLarge
        )
    }
}
