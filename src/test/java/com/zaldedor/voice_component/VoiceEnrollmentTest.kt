/*
 * Runs VoiceViewModel's enrollment flow on audio generated for Robolectric's AudioRecord.
 * microphone installs a source provider that produces timed background and speech, enrollment
 * builds the view model and its recorder from extracted assets, and waitUntil keeps the main
 * looper running while it polls. Speech should yield one WAV per phrase, with recording levels
 * that follow loudness; silence with a short extraction timeout should end in ErrorState with no
 * WAV files.
 */
package com.zaldedor.voice_component

import android.app.Application
import android.media.AudioRecord
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.core.data.AppContext
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.WeakHashMap
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import net.talriria.voicesdk.android.media.AssetsExtractor
import net.talriria.voicesdk.media.QualityCheckEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/**
 * The enrollment behind the voice SDK's licence check (what MainContentLambda starts once the
 * licence passes), fed through Robolectric's AudioRecord.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceEnrollmentTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    /**
     * A microphone giving, in real time from its start, 2 s of background (the first recording
     * prepares its engines meanwhile), [speechMs] of a voiced tone with syllable-like swells, then
     * background.
     */
    private fun microphone(speechMs: Int) {
        // Robolectric asks the provider on every read: one source per AudioRecord
        val sources = WeakHashMap<AudioRecord, ShadowAudioRecord.AudioRecordSource>()
        // WeakHashMap is not thread-safe, so every lookup is done under a lock; weak keys let
        // finished records drop out of the map.
        ShadowAudioRecord.setSourceProvider { record -> synchronized(sources) { sources.getOrPut(record) { source(speechMs) } } }
    }

    private fun source(speechMs: Int): ShadowAudioRecord.AudioRecordSource {
        var sample = 0L
        // Seeded, so the background noise is the same in every run.
        val random = java.util.Random(11)
        return object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                val buffer = ByteBuffer.wrap(audioData, offsetInBytes, sizeInBytes).order(ByteOrder.LITTLE_ENDIAN)
                repeat(sizeInBytes / 2) {
                    // Time comes from the count of samples produced, not from the clock, so each
                    // source's timeline starts at zero on its first read.
                    val ms = sample * 1000 / 48000
                    val t = sample.toDouble() / 48000
                    var v = 0.001 * (random.nextDouble() * 2 - 1)
                    // From 2000 ms to 2000 + speechMs, e.g. samples 96000 to 168000 for 1500 ms,
                    // speech is added on top of noise of at most 0.001.
                    if (ms in 2000 until 2000 + speechMs) {
                        // A 180 Hz tone with harmonics at 360 and 540 Hz, weighted 0.6/0.3/0.1 and
                        // scaled by 0.3 and by an envelope from 0.3 to 1.0 that peaks six times a
                        // second, so it reaches at most 0.3 of full scale.
                        v += (0.3 + 0.7 * abs(sin(2 * PI * 3 * t))) * 0.3 *
                            (0.6 * sin(2 * PI * 180 * t) + 0.3 * sin(2 * PI * 360 * t) + 0.1 * sin(2 * PI * 540 * t))
                    }
                    // Scales to 16 bits: the 0.3 speech peak gives about 9830, while the noise
                    // alone stays within 32.
                    buffer.putShort((v * 32767).toInt().toShort())
                    sample++
                }
                // 96 bytes are 1 ms at 48000 two-byte samples a second, so a 9600-byte read sleeps
                // 100 ms and the audio arrives in real time.
                Thread.sleep(sizeInBytes / 96L)
                // Only whole two-byte samples are written, so an odd trailing byte is left out of
                // the count.
                return sizeInBytes - sizeInBytes % 2
            }
        }
    }

    /** The view model as MainContentLambda sets it up for [phrases]. */
    private fun enrollment(vararg phrases: String): Pair<VoiceViewModel, VoiceConfigurationData> {
        AppContext.set(application)
        val configuration = VoiceConfigurationData(arrayOf(*phrases))
        val viewModel = VoiceViewModel()
        viewModel.componentData = configuration
        // Set to the number of phrases; the first test expects attemptCount to reach the same 3.
        viewModel.maxPhraseCount = phrases.size
        val assetsDir = AssetsExtractor(application).extractAssets()
        // The recorder gets a QualityCheckEngine over the extracted quality-check data and the
        // configuration's enableQualityCheck flag.
        viewModel.voiceEnrollManager.tdEnrollmentRecorder = TdEnrollmentRecorder(
            application,
            QualityCheckEngine(File(assetsDir, "media_init_data/quality_check_with_msd").absolutePath),
            configuration.enableQualityCheck
        )
        return viewModel to configuration
    }

    private fun waitUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        // The loop ends on done or on timeout without failing; the caller's later assertions
        // report a timeout, e.g. the cast of state in the first test.
        while (!done() && System.currentTimeMillis() < end) {
            // Runs what is queued on the main looper, which would otherwise not run while this
            // thread polls.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun threePhrasesOfSpeechEndInThreeWavAudios() {
        microphone(speechMs = 1500)
        val (viewModel, _) = enrollment("one", "two", "three")
        val events = mutableListOf<String>()
        val levels = mutableListOf<Float>()
        viewModel.startRecordFlow { events += it.info }

        try {
            // Collects every positive progress value seen during a wait of up to 60 s for
            // ProcessIsFinished.
            waitUntil(60) { viewModel.progress.value?.let { if (it > 0f) levels += it }; viewModel.state.value is ProcessIsFinished }
        } finally {
            // In finally, so recording stops even when the wait throws.
            viewModel.stopRecording()
        }

        val result = (viewModel.state.value as ProcessIsFinished).extractionResult
        assertEquals(3, result.audios.size)
        result.audios.forEach { wav ->
            assertEquals("RIFF", String(wav, 0, 4))
            assertEquals("WAVE", String(wav, 8, 4))
            // Bytes 40–43 of the 44-byte WAV header hold the data size in little-endian order,
            // which must equal everything after the header.
            val data = ByteBuffer.wrap(wav, 40, 4).order(ByteOrder.LITTLE_ENDIAN).int
            assertEquals(wav.size - 44, data)
            // the whole speech and the silence that ended it, at 96000 bytes a second
            assertTrue("data $data", data >= 96000 * 1850 / 1000)
        }
        // the recording level follows the loudness: low for the silence after the speech, far higher for the speech
        assertTrue("$levels", levels.min() < 0.01f && levels.max() > 10 * levels.min())
        // The last phrase shown is the third, three attempts were counted, and the flow reported
        // only the capture-screen event.
        assertEquals("three", viewModel.phrase.value)
        assertEquals(3, viewModel.attemptCount.value)
        assertEquals(listOf("CAPTURE_SCREEN"), events)
        assertTrue(viewModel.stopped)
    }

    @Test
    fun silenceEndsInTheFinalTimeout() {
        microphone(speechMs = 0)
        val (viewModel, configuration) = enrollment("one", "two", "three")
        viewModel.startRecordFlow { }
        // The extraction timeout is cut to 1000 only on the copy given to the timeout coroutine;
        // the view model keeps the original configuration.
        startTimeoutCoroutine(viewModel, configuration.copy(extractionTimeout = 1000))

        try {
            waitUntil(45) { viewModel.finished.value }
        } finally {
            viewModel.stopRecording()
        }

        assertTrue(viewModel.finished.value)
        // With no speech, the flow ends in ErrorState and keeps no WAV files.
        assertEquals(ErrorState, viewModel.state.value)
        assertEquals(0, viewModel.voiceEnrollManager.wavFiles.size)
    }
}
