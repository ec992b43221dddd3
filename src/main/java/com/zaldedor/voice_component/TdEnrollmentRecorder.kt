package com.zaldedor.voice_component

import android.content.Context
import net.talriria.voicesdk.media.QualityCheckEngine
import net.talriria.voicesdk.media.QualityCheckMetricsThresholds

/**
 * Recorder of one enrollment: the SpeechRecorder that takes each phrase, and the callbacks of the
 * current recording.
 */
internal class TdEnrollmentRecorder(
    context: Context,
    qualityCheckEngine: QualityCheckEngine,
    strictQuality: Boolean,
) : AutoCloseable {

    var callbacks: EnrollmentCallbacks? = null

    val speechRecorder: SpeechRecorder = SpeechRecorder(
        context,
        SpeechRecorderParams(
            // Minimum SNR 10 dB, 1 s of speech, speech at least 30 % of the recording.
            QualityCheckMetricsThresholds(10f, 1000f, 0.3f, 1f)
        ),
        qualityCheckEngine,
        strictQuality
    )

    /**
     * Nothing to prepare: SpeechRecorder.startRecord opens the microphone.
     */
    fun begin() = Unit

    override fun close() {
        speechRecorder.close()
    }
}
