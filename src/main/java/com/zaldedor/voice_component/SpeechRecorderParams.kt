/*
 * Pairs quality-check thresholds with a stop decision that defaults to WaitingForEndSpeech.
 */
package com.zaldedor.voice_component

import net.talriria.voicesdk.media.QualityCheckMetricsThresholds

internal data class SpeechRecorderParams(
    val qualityCheckMetricsThresholds: QualityCheckMetricsThresholds,
    val decisionToStopRecording: RecordingStopDecision = RecordingStopDecision.WaitingForEndSpeech,
)
