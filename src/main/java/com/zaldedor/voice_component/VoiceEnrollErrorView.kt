/*
 * Chooses between a caller-supplied error screen and the default Scaffold error layout.
 */
package com.zaldedor.voice_component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Error screen after a recording that failed the quality check; a registered enrollError view
 * replaces it.
 */
@Composable
internal fun VoiceEnrollErrorView(
    errorPhrase: String,
    phrasesCount: Int,
    totalPhrases: Int,
    modifier: Modifier = Modifier,
    onCancelProcessClicked: () -> Unit,
) {
    // The custom view gets the phrase, the counts and the cancel callback, but not modifier.
    // Without a registered enrollError, the Scaffold passes its padding on so the content sits
    // below the top bar.
    CustomViewsHolder.customViews?.enrollError?.let {
        it.Content(errorPhrase, phrasesCount, totalPhrases, onCancelProcessClicked)
    } ?: Scaffold(
        modifier = modifier,
        topBar = { TopIconsBarContent(onCancelProcessClicked)() },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        VoiceEnrollErrorContent(phrasesCount, totalPhrases, errorPhrase)(padding)
    }
}
