package com.zaldedor.voice_component.data.result

/**
 * VoiceMatchingResult.kt
 *
 * This data class represents the result of a voice matching operation.
 * It is used to store the matching probability and score between audio samples.
 */
data class VoiceMatchingResult (
    var probability: Float,
    var score: Float)
