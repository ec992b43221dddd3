/*
 * Drives voice-enrollment recordings on background threads and collects each one as WAV bytes.
 * startNextRecording reports the recording state first. It then starts a new thread that attaches
 * callbacks to tdEnrollmentRecorder and starts its speech recorder. convertToWav turns PCM into
 * WAV on another thread and appends the result to wavFiles. tdEnrollmentRecorder must be assigned
 * before the first recording.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.data.AppContext
import io.github.aakira.napier.Napier
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class VoiceEnrollManager {

    lateinit var tdEnrollmentRecorder: TdEnrollmentRecorder
    var recordingThread: Thread? = null
    var processingThread: Thread? = null
    var recordingJob: Job? = null
    var wavJob: Job? = null
    private var wavConverter: PcmToWavConverter = PcmToWavConverter()
    var wavFiles: ArrayList<ByteArray> = ArrayList<ByteArray>()
    var currentState: EnrollmentState = EnrollmentStates.idle
    val scope = CoroutineScope(Dispatchers.IO)


    internal fun startNextRecording(
        receivedVoice: (Float) -> Unit,
        newState: (EnrollmentState) -> Unit
    ) {
        Napier.d("VOICE: VoiceEnrollManager NEXT RECORDING")

        // The state reaches the caller before the recording thread exists.
        currentState = EnrollmentStateHolder.recording
        newState.invoke(currentState)
        recordingThread = thread {
            startTdRecording(newState, receivedVoice)
        }
    }


    private fun startTdRecording(
        newState: (EnrollmentState) -> Unit,
        receivedVoice: (Float) -> Unit
    ) {
        // Callbacks are set before begin(), and the recorder listener before startRecord(), all
        // under the recorder's lock.
        tdEnrollmentRecorder.apply {
            callbacks = EnrollmentCallbacks(this@VoiceEnrollManager, newState, receivedVoice)
        }.run {
            synchronized(this) {
                Napier.d("VOICE: TdEnrollmentRecorder Start")
                begin()
                this.speechRecorder.apply {
                    callback =
                        EnrollmentRecorderListener(
                            this@run
                        )
                    this.startRecord()
                }
            }
        }
    }

    fun convertToWav(pcm: ByteArray) {
        processingThread = thread {
            convertToWavTask(pcm)
        }
    }

    private fun convertToWavTask(pcm: ByteArray) {
        try {
            // Conversion runs inside the lock, so concurrent conversions run one after another and
            // each append happens under the same lock.
            synchronized(this) { wavFiles.add(
                PcmToWavConverter.convertPcmToWav(
                    wavConverter,
                    pcm,
                    AppContext.context
                )
            ) }
        } catch (e: Exception) {
            // A failed conversion is only logged, so wavFiles can hold fewer entries than
            // recordings made.
            Napier.d("VOICE: WAV Exception: $e")
        }
    }


}
