package com.zaldedor.voice_component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.EventData
import io.github.aakira.napier.Napier
import org.jetbrains.compose.resources.stringResource

/**
 * Main composable view for the voice enrollment process.
 *
 * This function renders the UI for the voice enrollment, handling different states
 * of the process such as recording, success, error, etc.
 *
 * @param componentData The configuration data for the voice component.
 * @param onCancelProcessClicked Lambda to be executed when the user cancels the process.
 * @param onProcessFinish Lambda to be executed when the enrollment process finishes.
 * @param sendEvent Lambda that receives the events produced during the process.
 * @param viewModel The view model that holds the state and logic for the voice enrollment process.
 */
@Composable
internal fun VoiceEnrollView(
    componentData: VoiceConfigurationData,
    onCancelProcessClicked: () -> Unit,
    onProcessFinish: (VoiceResult2) -> Unit,
    sendEvent: (EventData) -> Unit,
    viewModel: VoiceViewModel,
    modifier: Modifier = Modifier,
) {
    // Each collected flow triggers recomposition when it changes.
    val progress by viewModel.progress.collectAsState()
    val state by viewModel.state.collectAsState()
    val phrase by viewModel.phrase.collectAsState()
    val recordedCount by viewModel.attemptCount.collectAsState()

    // Start the voice recording process when the view is first launched.
    LaunchedEffect(Unit) {
        viewModel.startRecordFlow { logEvent: EventData ->
            sendEvent(logEvent)
        }
    }
    when (state) {
        // --- EnrollmentStates State ---
        is EnrollmentStates -> {
            // A null phrase shows as empty. A message from the resource manager wins over the
            // bundled string.
            VoiceEnrollRecordingView(
                phrase = phrase ?: "",
                speechMessage = Managers.resourceManager.getString("voice_component_speech_message")
                    ?: stringResource(ComponentStringResources.speechMessage.value),
                phrasesCount = recordedCount.toInt(),
                totalPhrases = componentData.phrases.size,
                progress = progress ?: 0f,
                modifier = modifier,
                onCancelProcessClicked = onCancelProcessClicked,
            )
        }

        // --- EnrollmentStateHolder State ---
        is EnrollmentStateHolder -> {
            VoiceEnrollRecordingView(
                phrase = phrase ?: "",
                speechMessage = if (state is EnrollmentStateHolder) {
                    Managers.resourceManager.getString("voice_component_speech_message")
                        ?: stringResource(ComponentStringResources.speechMessage.value)
                } else {
                    Managers.resourceManager.getString("voice_component_speech_empty_message")
                        ?: stringResource(ComponentStringResources.speechEmptyMessage.value)
                },
                phrasesCount = recordedCount.toInt(),
                totalPhrases = componentData.phrases.size,
                progress = progress ?: 0f,
                modifier = modifier,
                onCancelProcessClicked = onCancelProcessClicked,
            )
        }

        // --- RecordingState State ---
        is RecordingState -> {
            // RecordingState and ProcessIsFinished both render the success view with the same
            // counts.
            VoiceEnrollSuccessView(
                phrase = phrase ?: "",
                phraseIndex = recordedCount.toInt(),
                maxPhraseCount = componentData.phrases.size,
                modifier = modifier,
                onCancel = onCancelProcessClicked
            )
        }

        // --- ProcessIsFinished State ---
        is ProcessIsFinished -> {
            VoiceEnrollSuccessView(
                phrase = phrase ?: "",
                phraseIndex = recordedCount.toInt(),
                maxPhraseCount = componentData.phrases.size,
                modifier = modifier,
                onCancel = onCancelProcessClicked
            )
            // A delegated `by` property can't be smart cast, so the state is cast explicitly.
            Napier.d("VOICE: STATE FINISHED: ${(state as ProcessIsFinished).extractionResult::class.simpleName}")
            // Called from an effect keyed on the finished state, so it runs once for that state.
            val finishedState = state as ProcessIsFinished
            LaunchedEffect(finishedState) {
                onProcessFinish(finishedState.extractionResult)
            }
        }

        // --- ErrorState State ---
        is ErrorState -> {
            // The current phrase is shown as the error phrase, and an empty string when it is
            // null.
            VoiceEnrollErrorView(
                errorPhrase = phrase ?: "",
                phrasesCount = recordedCount.toInt(),
                totalPhrases = componentData.phrases.size,
                modifier = modifier,
                onCancelProcessClicked = onCancelProcessClicked
            )
        }
    }
}
