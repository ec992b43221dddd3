/*
 * Reports a completed voice step and uploads the recorded audio samples as tracking assets. If the
 * tracking manager has no step id, it sends no event and uploads nothing. Otherwise it sends the
 * success event first, then one upload per sample for the first five, each with a key chosen by
 * array position and the "audio/wav" type.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.data.StepData
import com.zaldedor.voice_component.process.TrackingManager

/**
 * The order of audioSamples decides which tracking key each sample gets.
 */
internal class VoiceSampleUploader(private val trackingManager: TrackingManager, private val audioSamples: Array<ByteArray>) {
    fun upload() {
        val stepId = trackingManager.stepId
        if(stepId != null) {
            // The success event goes out before any sample upload.
            trackingManager.trackingController.stepSucceedEvent(StepData(stepId, "VOICE_ID_WIDGET"))
            audioSamples.forEachIndexed { index, audioSample ->
                // Only the first five samples have a tracking key
                val keyTracking = when (index) {
                    0 -> "ENROLLMENT_VOICE_ONE"
                    1 -> "ENROLLMENT_VOICE_TWO"
                    2 -> "ENROLLMENT_VOICE_THREE"
                    3 -> "ENROLLMENT_VOICE_FOUR"
                    4 -> "ENROLLMENT_VOICE_FIVE"
                    else -> return@forEachIndexed
                }

                // With six samples, indices 0 to 4 are uploaded and index 5 is skipped by the else
                // branch.
                trackingManager.trackingController.sendAssetTracking(StepData(stepId, "VOICE_ID_WIDGET"), audioSample, keyTracking, "audio/wav")
            }
        }
    }
}
