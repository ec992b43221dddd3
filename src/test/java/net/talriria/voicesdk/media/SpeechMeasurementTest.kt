/*
 * Builds 16-bit PCM of known layout: noise, then a harmonic tone, then noise again. It checks
 * SpeechSummaryEngine's stream and one-shot summaries, and QualityCheckEngine's verdicts, against
 * how the signal was made.
 */
package net.talriria.voicesdk.media

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric like the voice component's tests: the JVM lets one class loader alone load libVoiceSdk
@RunWith(RobolectricTestRunner::class)
class SpeechMeasurementTest {

    private val rate = 48000

    /** 16-bit little-endian PCM: [speechMs] of a voiced tone (with [noise]) between [silenceMs] of background. */
    private fun pcm(silenceMs: Int, speechMs: Int, noise: Double = 0.001, speech: Double = 0.3): ByteArray {
        // A fixed seed gives every call the same noise, so measurements repeat from run to run.
        val random = java.util.Random(7)
        // For pcm(500, 1500) this is (2*500 + 1500) * 48000 / 1000 = 120000 samples. That makes
        // 240000 bytes, the 2500 ms the stream test expects.
        val n = (2 * silenceMs + speechMs) * rate / 1000
        val buffer = ByteBuffer.allocate(2 * n).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until n) {
            val ms = i * 1000 / rate
            val voiced = ms >= silenceMs && ms < silenceMs + speechMs
            val t = i.toDouble() / rate
            var v = noise * (random.nextDouble() * 2 - 1)
            // The harmonic weights 0.6, 0.3 and 0.1 add to 1, so the tone never exceeds speech in
            // size.
            if (voiced) v += speech * (0.6 * sin(2 * PI * 180 * t) + 0.3 * sin(2 * PI * 360 * t) + 0.1 * sin(2 * PI * 540 * t))
            // With noise 0.25 and speech 0.3 the peak is 0.55, so coerceIn clips nothing at these
            // settings.
            buffer.putShort((v.coerceIn(-1.0, 1.0) * 32767).toInt().toShort())
        }
        return buffer.array()
    }

    private val thresholds = QualityCheckMetricsThresholds(10f, 1000f, 0.2f, 0.5f)

    @Test
    fun streamMeasuresSpeechAndItsTrailingSilence() {
        SpeechSummaryEngine("unused").use { engine ->
            val stream = engine.createStream(rate)
            // fed in chunks of odd size, as a recorder would
            pcm(500, 1500).asList().chunked(3001).forEach { stream.addSamples(it.toByteArray()) }
            // The 3001-byte chunks give 79 full ones and a last one of 2921, and every
            // odd-numbered cut falls inside a sample. These values therefore need the stream to
            // join split samples.
            val summary = stream.totalSpeechSummary
            assertEquals(2500f, summary.speechInfo.totalLengthMs, 1f)
            assertEquals(1500f, summary.speechInfo.speechLengthMs, 40f)
            assertEquals(listOf(false, true, false), summary.speechEvents.map { it.isVoice })
            val last = summary.speechEvents.last().audioInterval
            assertEquals(500f, (last.endTime - last.startTime).toFloat(), 40f)

            stream.reset()
            assertEquals(0f, stream.totalSpeechInfo.totalLengthMs)
            // pcm(150, 0) is 300 ms of noise alone, measured by the engine's one-shot call.
            assertEquals(0f, engine.getSpeechSummary(pcm(150, 0), rate).speechInfo.speechLengthMs)
            stream.close()
        }
    }

    @Test
    fun qualityVerdictFollowsTheThresholds() {
        QualityCheckEngine("unused").use { engine ->
            val clean = engine.checkQuality(pcm(500, 1500), rate, thresholds)
            assertEquals(QualityCheckShortDescription.OK, clean.qualityCheckShortDescription)
            assertTrue(clean.snrDb > 30)

            assertEquals(QualityCheckShortDescription.TOO_SMALL_SPEECH_TOTAL_LENGTH,
                engine.checkQuality(pcm(500, 600), rate, thresholds).qualityCheckShortDescription)
            // Here 1200 ms of voice in 7200 ms is a sixth of the audio, against three fifths in
            // the clean case.
            assertEquals(QualityCheckShortDescription.TOO_SMALL_SPEECH_RELATIVE_LENGTH,
                engine.checkQuality(pcm(3000, 1200), rate, thresholds).qualityCheckShortDescription)
            assertEquals(QualityCheckShortDescription.TOO_NOISY,
                engine.checkQuality(pcm(500, 1500, noise = 0.25), rate, thresholds).qualityCheckShortDescription)
        }
    }
}
