package com.zaldedor.voice_component

/**
 * When a recording stops.
 */
internal enum class RecordingStopDecision {
    WaitingForEndSpeech,
}
