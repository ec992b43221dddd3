/*
 * Starts the next recording only when VoiceViewModel is not stopped and not in
 * EnrollmentStateHolder or ProcessIsFinished. It then reports a CAPTURE_SCREEN screen-view event
 * stamped with the current epoch milliseconds.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.voice_component.data.result.EventData
import io.github.aakira.napier.Napier
import kotlinx.datetime.Clock

internal class StartRecordLambda(private val viewModel: VoiceViewModel, private val onEvent: (EventData) -> Unit) {
    operator fun invoke() {
        Napier.d("VOICE: PhraseEnrollViewModel Start Record")
        // In EnrollmentStateHolder, onStateTimeout already calls recordNext, so this check keeps
        // both from starting a recording.
        if (viewModel.state.value != EnrollmentStateHolder &&
            viewModel.state.value !is ProcessIsFinished &&
            !viewModel.stopped
        ) {
            viewModel.recordNext()
        }
        // The event is sent even when no recording was started.
        onEvent(
            EventData(
                Clock.System.now().toEpochMilliseconds(),
                EventType.SCREEN_VIEW,
                "CAPTURE_SCREEN"
            )
        )
    }
}
