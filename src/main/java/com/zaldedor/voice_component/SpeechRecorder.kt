/*
 * Records microphone audio in sessions: it waits for speech to begin, captures it until enough
 * trailing silence follows, then runs a quality check and reports the PCM and a status to the
 * listener. startRecord launches a one-time preparation coroutine, tears down any earlier session
 * through stopRecord, starts the detector and submits runDetectionLoop to a single-thread
 * executor. The loop has two phases, switched by awaitingSpeech. First it buffers chunks and asks
 * the summary engine whether they contain speech; then it streams every chunk into speechBuffer
 * and speechSummaryStream until isSpeechEnded holds. After reporting, the loop calls stopRecord
 * itself, so each startRecord yields at most one result, while close also frees the engines.
 */
package com.zaldedor.voice_component

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.github.aakira.napier.Napier
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.talriria.voicesdk.android.media.AssetsExtractor
import net.talriria.voicesdk.media.QualityCheckEngine
import net.talriria.voicesdk.media.QualityCheckShortDescription
import net.talriria.voicesdk.media.SpeechEndpointDetector
import net.talriria.voicesdk.media.SpeechSummaryEngine
import net.talriria.voicesdk.media.SpeechSummaryStream

/**
 * strictQuality decides whether a too-short recording is rejected; qualityCheckEngine scores the
 * finished recording against the thresholds in speechRecorderParams.
 */
internal class SpeechRecorder(context: Context, speechRecorderParams: SpeechRecorderParams, qualityCheckEngine: QualityCheckEngine, strictQuality: Boolean) :
    AutoCloseable {

    // Configuration and state
    private val params: SpeechRecorderParams = speechRecorderParams
    /**
     * onComplete is called on the executor's loop thread, not the main thread; forwardAudio also
     * reaches the level calculator through this listener, so when it is null no result is
     * delivered and no levels are computed.
     */
    var callback: EnrollmentRecorderListener? = null
    private val qualityCheckEngine: QualityCheckEngine = qualityCheckEngine
    private val strictQuality: Boolean = strictQuality
    /**
     * startRecord launches preparation only while both flags are false, and it sets isPreparing at
     * once, so repeated calls do not launch it again.
     */
    internal var isPreparing: Boolean = false
    internal var isPrepared: Boolean = false

    // Detection interface: initialized on demand
    private val detector: RecordingSession by lazy { RecordingSession() }

    // Coroutine scope
    private val scope = CoroutineScope(Dispatchers.IO)

    // Model extraction: lazy
    internal val modelFile: File? by lazy { runBlocking { ModelExtractCoroutine(this@SpeechRecorder) } }

    // Speech summary engine and related streams, utilizado para el procesamiento de la señal de voz
    // analizando si tiene caracteristicas de audio tipicas de una voz humana
    internal lateinit var speechSummaryStream: SpeechSummaryStream
    /**
     * When null, getSpeechSummary is skipped and speechInfo stays null, so the loop never leaves
     * the waiting phase.
     */
    internal var speechSummaryEngine: SpeechSummaryEngine? = null
    internal var endpointDetector: SpeechEndpointDetector? = null
    /**
     * Holds every PCM byte from the window where speech was first found to the end of the
     * recording; this is what gets quality-checked and reported.
     */
    private val speechBuffer = ByteArrayOutputStream()

    // UI thread handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // Recording state
    private var recordJob: Job? = null
    /**
     * True while looking for the start of speech, false while capturing it; the loop sets it back
     * to true after each result and startRecord does so at each start.
     */
    private var awaitingSpeech: Boolean = true
    /**
     * Speech length the stream must reach before trailing silence may end a recording, taken from
     * the same thresholds the quality check uses.
     */
    private val minSpeechLengthMs = speechRecorderParams.qualityCheckMetricsThresholds.minimumSpeechLengthMs
    /**
     * Trailing silence, in milliseconds, that ends a recording once the minimum speech length is
     * met.
     */
    private val silenceThresholdMs = 350

    /**
     * Single worker thread for model extraction and the detection loop; stopRecord and close shut
     * it down, so startRecord creates a new one before submitting the loop.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()

    // Detection loop task of the current session
    @Volatile
    private var loopFuture: Future<*>? = null

    // Extract model files
    internal val modelFuture: Future<File> = executor.submit(Callable { extractModelAssets(context) })

    private fun extractModelAssets(context: Context): File = AssetsExtractor(context).extractAssets()

    /**
     * Start recording audio and detect speech beginnings.
     */
    fun startRecord() {
        Napier.d("VOICE: SpeechRecorder startRecord")

        //Prepare model if needed
        if (!isPreparing && !isPrepared) {
            Napier.d("VOICE: SpeechRecorder prepare")
            if (!isPreparing && !isPrepared) {
                isPreparing = true
                // Preparation runs on the IO scope and is not awaited; the detector below starts
                // whether or not it has finished.
                recordJob = scope.launch { RecordingCoroutine(this@SpeechRecorder) }
            }
        }
        // Clears out any previous session's detector, loop task, buffered speech and executor
        // before the new one begins.
        stopRecord()

        try {
            awaitingSpeech = true
            // If starting the detector throws, the method returns without submitting the loop, so
            // no session runs.
            detector.start()
        } catch (e: Exception) {
            Napier.i("VOICE: startRecord Exception: " + e)
            return
        }
        // Reinitialize executor if it stopped
        if (executor.isTerminated || executor.isShutdown) {
            executor = Executors.newSingleThreadExecutor()
        }
        // The Future is kept so that stopRecord can interrupt this loop through cancel(true).
        loopFuture = executor.submit { runDetectionLoop() }
    }

    /**
     * Stop recording and release resources.
     */
    @Synchronized
    fun stopRecord() {
        Napier.d("VOICE: stopRecord")
        // The loop itself calls this after each recording, so its thread is interrupted only once
        // the detector has released the microphone.
        detector.release()
        // cancel(true) interrupts the loop thread; the loop checks the interrupt flag at the top
        // of each pass and exits.
        loopFuture?.cancel(true)
        speechBuffer.reset()
        // shutdown refuses new tasks but lets a running or queued one finish, which is why
        // startRecord checks for it and replaces the executor.
        executor.shutdown()
    }

    /**
     * Release all resources.
     */
    override fun close() {
        Napier.d("VOICE: close")
        // Release Detection interface
        detector.release()

        executor.shutdown()
        recordJob?.cancel()
        // Drops any forwardAudio or forwardAudioSamples posts still queued, so no level
        // calculation starts after closing.
        mainHandler.removeCallbacksAndMessages(null)

        // Close engines
        speechSummaryEngine?.close()
        endpointDetector?.close()
        speechSummaryEngine = null
        endpointDetector = null
    }

    /**
     * Runs on the executor thread until the detector stops or the thread is interrupted; when
     * hasNext is false it simply polls again. An exception outside the speech-start check ends the
     * loop and is only logged.
     */
    private fun runDetectionLoop() {
        try {
            val buffer = ByteArrayOutputStream()
            while (!detector.isStopped && !Thread.currentThread().isInterrupted) {
                if (detector.hasNext()) {
                    val samples = detector.next()
                    if (awaitingSpeech) {
                        // Accumulate PCM bytes until buffer reaches minimum size
                        buffer.write(samples)
                        // Speech is checked only once at least MIN_BUFFER_SIZE bytes have
                        // gathered; small chunks are joined until then, and the whole buffer is
                        // checked even if one large chunk overshoots the limit.
                        if (buffer.size() >= MIN_BUFFER_SIZE) {
                            val pcm = buffer.toByteArray()
                            try {
                                // The same rate, 48000, is passed here and to the quality check.
                                val speechInfo = speechSummaryEngine
                                    ?.getSpeechSummary(pcm, 48000)
                                    ?.speechInfo
                                // Check if speech detected and length positive
                                if (speechInfo != null && speechInfo.speechLengthMs > 0) {
                                    // Notify UI
                                    mainHandler.post { forwardAudio(pcm) }
                                    // From here on, every chunk goes to the capture branch below.
                                    awaitingSpeech = false
                                    // Start recording speech detection on a audio stream
                                    speechBuffer.write(pcm)
                                    // Feeding the detecting window to the stream means its speech
                                    // length already counts the beginning of speech when
                                    // isSpeechEnded first looks at it.
                                    speechSummaryStream.addSamples(pcm)
                                    val speechSummary = speechSummaryStream.totalSpeechSummary
                                    Napier.d("VOICE: hasSpeech- speechSummary - speechLengthMs: ${speechSummary.speechInfo.speechLengthMs}")
                                }
                            } catch (e: Exception) {
                                Napier.e("VOICE: Detect Speech Beginning ERROR $e")
                            } finally {
                                // Runs whether or not speech was found, so a window without speech
                                // is dropped and the next check uses new chunks only.
                                buffer.reset()
                            }
                        }
                    } else {
                        // Check if speech ended (maxSilence reached)
                        if (isSpeechEnded()) {
                            // Pause recording while processing
                            detector.isPaused = true
                            Napier.d("VOICE: pauseRecord")
                            // Process final recording
                            val finalSummary = speechSummaryStream.totalSpeechSummary
                            // The bytes are copied here, before stopRecord and the reset below
                            // clear speechBuffer, so the reported array keeps the full recording.
                            val finalPcm = speechBuffer.toByteArray()
                            Napier.d("VOICE: isSpeechEnded - speechSummary - totalLengthMs: ${finalSummary.speechInfo.totalLengthMs}")
                            Napier.d("VOICE: isSpeechEnded- speechSummary - speechLengthMs: ${finalSummary.speechInfo.speechLengthMs}")

                            // Perform quality check
                            val qualityResult = qualityCheckEngine.checkQuality(
                                finalPcm,
                                48000,
                                params.qualityCheckMetricsThresholds
                            )
                            Napier.d("VOICE: QUALITY ${qualityResult.qualityCheckShortDescription}")
                            // Map quality to status
                            val qualityStatus = when (qualityResult.qualityCheckShortDescription) {
                                QualityCheckShortDescription.OK -> SpeechQualityStatus.Ok
                                // Too-short speech fails only in strict mode: with strictQuality
                                // false, TOO_SMALL_SPEECH_TOTAL_LENGTH gives Ok, and with it true
                                // it gives TooNoisy.
                                QualityCheckShortDescription.TOO_SMALL_SPEECH_TOTAL_LENGTH,
                                QualityCheckShortDescription.TOO_SMALL_SPEECH_RELATIVE_LENGTH -> {
                                    if (strictQuality) SpeechQualityStatus.TooNoisy else SpeechQualityStatus.Ok
                                }

                                // Noise, several speakers and any other non-OK description all map
                                // to TooNoisy.
                                QualityCheckShortDescription.TOO_NOISY,
                                QualityCheckShortDescription.MULTIPLE_SPEAKERS_DETECTED -> SpeechQualityStatus.TooNoisy
                                else -> SpeechQualityStatus.TooNoisy
                            }
                            // Callback with result
                            callback?.onComplete(
                                finalPcm, SpeechParams(
                                    qualityStatus,
                                    qualityResult,
                                    finalSummary.speechInfo.totalLengthMs
                                )
                            )
                            // Stop recording
                            stopRecord()

                            // Reset for next recording
                            speechBuffer.reset();
                            // Clearing the stream and setting awaitingSpeech back means a later
                            // startRecord begins in the waiting phase with no old speech counted.
                            speechSummaryStream.reset()
                            awaitingSpeech = true
                        } else {
                            // Append to final speechBuffer
                            speechBuffer.write(samples)
                            // Notify UI
                            mainHandler.post { forwardAudioSamples(samples) }
                            // Add to speechSummaryStream and log lengths
                            val prevSpeechLengthMs =
                                speechSummaryStream.totalSpeechSummary.speechInfo.speechLengthMs
                            speechSummaryStream.addSamples(samples)

                            val totalSpeechSummaryLengthMs =
                                speechSummaryStream.totalSpeechSummary.speechInfo.speechLengthMs
                            // Summary lengths are logged only when this chunk raised the measured
                            // speech length, so silent chunks produce no log.
                            if (totalSpeechSummaryLengthMs > prevSpeechLengthMs) {
                                val totalSpeechSummary = speechSummaryStream.totalSpeechSummary
                                Napier.d("VOICE: totalSpeechSummary - totalLengthMs: ${totalSpeechSummary.speechInfo.totalLengthMs}")
                                Napier.d("VOICE: totalSpeechSummary - speechLengthMs: ${totalSpeechSummary.speechInfo.speechLengthMs}")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Napier.i("VOICE: Exception: " + e)
        }
    }

    /**
     * Determine if speech has ended.
     */
    private fun isSpeechEnded(): Boolean {
        // Holds the recorder's monitor, the same one stopRecord uses, while the summary is read.
        synchronized(this) {
            val summary = speechSummaryStream.totalSpeechSummary
            // Ensure minimum speech length met
            if (speechSummaryStream.totalSpeechInfo.speechLengthMs < minSpeechLengthMs) return false
            // Walks events from newest to oldest, summing silent durations until the first voice
            // event. Example: a 200 ms silence and another 200 ms silence, then voice, sum to 400,
            // which is at least 350, so speech has ended; a single 200 ms silence after the voice
            // gives false.
            var silenceSum = 0f
            // Accumulate silence frames until first voice event
            for (i in summary.speechEvents.reversedArray()) {
                if (i.isVoice) break
                silenceSum += (i.audioInterval.endTime - i.audioInterval.startTime).toFloat()
            }
            return silenceSum >= silenceThresholdMs
        }
    }

    // Forward audio to UI or other components
    private fun forwardAudio(samples: ByteArray) {
        // Runs on the main thread through mainHandler and launches the level calculation in the
        // enrollment manager's scope. The job is stored in wavJob, replacing any earlier
        // reference. Nothing happens if the callback, its recorder or its callbacks is null.
        callback?.recorder?.callbacks?.let { recorder ->
            recorder.voiceEnrollManager.wavJob =
                recorder.voiceEnrollManager.scope.launch {
                    AudioLevelCalculator(
                        samples,
                        recorder.wavConverter
                    ).calculate()
                }
        }
    }

    // Forward audio to UI or other components
    private fun forwardAudioSamples(samples: ByteArray) {
        // Same as forwardAudio, but called for each chunk captured after speech began rather than
        // for the detecting window.
        callback?.recorder?.callbacks?.let { recorder ->
            recorder.voiceEnrollManager.wavJob =
                recorder.voiceEnrollManager.scope.launch {
                    AudioLevelCalculator(
                        samples,
                        recorder.wavConverter
                    ).calculate()
                }
        }
    }

    companion object {
        /**
         * Size in bytes of the window checked for the start of speech.
         */
        private const val MIN_BUFFER_SIZE = 24000
    }
}
