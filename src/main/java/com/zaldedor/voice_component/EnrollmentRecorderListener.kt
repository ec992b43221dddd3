/*
 * Reacts to a finished recording from TdEnrollmentRecorder. When the speech quality status is Ok,
 * it moves the enroll manager to RecordingState and passes the audio bytes to convertToWav. Any
 * other status moves it to ErrorState. Nothing happens when the recorder has no callbacks set.
 */
package com.zaldedor.voice_component

import io.github.aakira.napier.Napier

internal class EnrollmentRecorderListener(val recorder: TdEnrollmentRecorder) {
    fun onComplete(audioByteArray: ByteArray, speechParams: SpeechParams) {

        Napier.d("VOICE: TdEnrollmentRecorder onComplete")
        Napier.d("VOICE: TdEnrollmentRecorder ms: ${speechParams.speechLengthInMs}")
        when(speechParams.speechQualityStatus) {
            SpeechQualityStatus.Ok -> {
                val callbacks = recorder.callbacks
                if (callbacks != null) {
                    val manager = callbacks.voiceEnrollManager
                    // The state is compared first so onStateChanged fires once per transition and
                    // not on every completed clip.
                    if (manager.currentState != RecordingState) {
                        manager.currentState = RecordingState
                        callbacks.onStateChanged(RecordingState)
                    }
                    callbacks.voiceEnrollManager.convertToWav(audioByteArray)
                    Napier.d("VOICE: VoiceEnrollManager onComplete")
                }
            }
            else -> {
                val callbacks = recorder.callbacks
                if (callbacks != null) {
                    Napier.d("VOICE: onSpeechQualityStatus TooNoisy")
                    val manager = callbacks.voiceEnrollManager
                    if (manager.currentState != ErrorState) {
                        manager.currentState = ErrorState
                        callbacks.onStateChanged(ErrorState)
                    }
                }
            }
        }
    }
}
