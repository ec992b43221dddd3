/*
 * Prepares a SpeechRecorder: it builds a speech summary engine from the recorder's model
 * directory, opens a 48000 stream on that engine and creates an endpoint detector, then marks the
 * recorder prepared.
 */
package com.zaldedor.voice_component

import io.github.aakira.napier.Napier
import java.io.File
import net.talriria.voicesdk.media.SpeechEndpointDetector
import net.talriria.voicesdk.media.SpeechSummaryEngine

private fun prepareWithoutLivenessEngine(recorder: SpeechRecorder) {
    Napier.d("VOICE: SpeechRecorder prepareWithoutLivenessEngine")

    recorder.speechSummaryEngine = SpeechSummaryEngine(
        File(recorder.modelFile, "media_init_data/speech_summary").absolutePath
    ).also {
        recorder.speechSummaryStream = it.createStream(48000)
    }

    recorder.endpointDetector = SpeechEndpointDetector(0, 350, 48000)
    // Prepared is set before preparing is cleared, so between the two writes both flags read true,
    // never both false.
    recorder.isPrepared = true
    recorder.isPreparing = false
}

/**
 * Preparation SpeechRecorder.startRecord launches on its scope.
 */
internal fun RecordingCoroutine(recorder: SpeechRecorder) = prepareWithoutLivenessEngine(recorder)
