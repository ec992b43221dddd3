/*
 * Draws the phrase-recording screen, either from a registered custom view or as a default column
 * under a top bar.
 */
package com.zaldedor.voice_component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedor.design_system_kmp.views.texts.BodyLargeText
import com.zaldedor.design_system_kmp.views.texts.TitleMediumText
import com.zaldedor.design_system_kmp.views.texts.TitleSmallText

/**
 * Recording screen: the count, the phrase to read, the progress animation and the speech message.
 * A registered enrollRecording view replaces it.
 */
@Composable
internal fun VoiceEnrollRecordingView(
    phrase: String,
    speechMessage: String,
    phrasesCount: Int,
    totalPhrases: Int,
    progress: Float,
    modifier: Modifier = Modifier,
    onCancelProcessClicked: () -> Unit,
) {
    // The custom view gets the phrase, counts, progress and cancel callback, but not speechMessage
    // or modifier. Modifier only reaches the default Scaffold, and the inner Column starts from a
    // fresh Modifier plus the Scaffold padding.
    CustomViewsHolder.customViews?.enrollRecording?.let {
        it.Content(phrase, phrasesCount, totalPhrases, progress, onCancelProcessClicked)
    } ?: Scaffold(
        modifier = modifier,
        topBar = { VoiceEnrollRecordingContent(onCancelProcessClicked) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Counter of phrases, e.g. phrasesCount 2 and totalPhrases 5 give "2/5".
            BodyLargeText(text = "$phrasesCount/$totalPhrases", modifier = Modifier.padding(16.dp))
            // The phrase is wrapped in quote marks and cut to two lines.
            TitleMediumText(
                text = "\"$phrase\"",
                modifier = Modifier.padding(16.dp),
                maxLines = 2,
                color = MaterialTheme.colorScheme.primary,
            )
            // progress is passed straight through; this composable does not clamp or scale it.
            VoiceAnimation(progress)
            // speechMessage is shown as given, last in the column below the animation.
            TitleSmallText(text = speechMessage, modifier = Modifier.padding(16.dp))
        }
    }
}
