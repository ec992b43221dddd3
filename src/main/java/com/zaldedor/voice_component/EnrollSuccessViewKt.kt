/*
 * Shows the screen after a phrase enrolls successfully. A registered custom enrollSuccess view
 * takes over when present; otherwise a Scaffold is built from the two default content factories,
 * with onCancel wired into the top bar.
 */
package com.zaldedor.voice_component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun VoiceEnrollSuccessView(
    phrase: String,
    phraseIndex: Int,
    maxPhraseCount: Int,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
) {
    // The Scaffold fallback runs only when no custom view is set. The modifier is not passed to
    // the custom view.
    CustomViewsHolder.customViews?.enrollSuccess?.let {
        it.Content(phrase, phraseIndex, maxPhraseCount, onCancel)
    } ?: Scaffold(
        modifier = modifier,
        topBar = {
            VoiceEnrollSuccessContent(onCancel)()
        },
        containerColor = MaterialTheme.colorScheme.background,
        content = {
            VoiceEnrollSuccessContent2(
                phraseIndex,
                maxPhraseCount,
                phrase
            )(it)
        }
    )
}
