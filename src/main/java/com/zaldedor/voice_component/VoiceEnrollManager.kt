package com.zaldedor.voice_component

import com.zaldedor.core.data.AppContext
import io.github.aakira.napier.Napier
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class VoiceEnrollManager {

    private lateinit var tdEnrollmentRecorder: TdEnrollmentRecorder
    private var recordingThread: Thread? = null
    private var wavThread: Thread? = null
    private var job: Job? = null
    private var wavConverter: PcmToWavConverter = PcmToWavConverter()
    private var wavFiles: ArrayList<ByteArray> = ArrayList<ByteArray>()
    private var state: EnrollmentState = EnrollmentStates.idle
    val scope = CoroutineScope(Dispatchers.IO)


    internal fun startNextRecording(
        receivedVoice: (FloatArray?) -> Unit,
        newState: (EnrollmentState) -> Unit
    ) {
        Napier.d("VOICE: VoiceEnrollManager NEXT RECORDING")

        // The recording state is reported before the thread starts, so observers see it before any
        // recorder callback.
        state = EnrollmentStateHolder.recording
        newState.invoke(state)
        // Recording runs on a new thread, so work started from here runs off the caller's thread.
        recordingThread = thread {
            startTdRecording(newState, receivedVoice)
        }
    }


    private fun startTdRecording(
        newState: (EnrollmentState) -> Unit,
        receivedVoice: (FloatArray?) -> Unit
    ) {
        tdEnrollmentRecorder.apply {
            // Callbacks are replaced on every recording, binding them to the latest newState and
            // receivedVoice.
            callbacks = EnrollmentCallbacks(this@VoiceEnrollManager, newState, receivedVoice)
        }.run {
            // Holding the recorder's lock keeps begin and the listener setup from interleaving
            // with other code that locks the same recorder.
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
        // Each conversion gets its own thread, so results are appended in completion order, not
        // call order.
        wavThread = thread {
            convertToWavTask(pcm)
        }
    }

    private fun convertToWavTask(pcm: ByteArray) {
        try {
            wavFiles.add(
                PcmToWavConverter.convertPcmToWav(
                    wavConverter,
                    pcm,
                    AppContext.context
                )
            )
        } catch (e: Exception) {
            Napier.d("VOICE: WAV Exception: $e")
        }
    }


}
