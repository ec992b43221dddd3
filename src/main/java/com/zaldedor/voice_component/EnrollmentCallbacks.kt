package com.zaldedor.voice_component

/**
 * Callbacks of the current recording: the manager, its state callback and the audio level
 * callback, as the recorder's listener and SpeechRecorder reach them.
 */
internal class EnrollmentCallbacks(
    val voiceEnrollManager: VoiceEnrollManager,
    val onStateChanged: (EnrollmentState) -> Unit,
    private val receivedVoice: (Float) -> Unit,
) {
    /**
     * Takes the level AudioLevelCalculator computes; a null level is not passed on.
     */
    val wavConverter: (Float?) -> Unit = { level -> level?.let(receivedVoice) }
}
