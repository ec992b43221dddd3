package com.zaldedor.voice_component

/**
 * Verdict SpeechRecorder gives a finished recording; every status but Ok is treated as an error.
 */
enum class SpeechQualityStatus {
    Ok,
    TooNoisy,
}
