/*
 * Runs phrase enrollment as a chain of recordings. recordNext asks VoiceEnrollManager to record,
 * and its progress and state callbacks update these flows. After RecordingState, ErrorState or
 * ProcessIsFinished, a 3000 ms state timeout decides whether to move to the next phrase or finish
 * with the collected WAV files. stopRecording halts everything, and once stopped no further
 * recording starts.
 */
package com.zaldedor.voice_component

import androidx.lifecycle.ViewModel
import com.zaldedor.core.managers.SdkNotificationManager
import com.zaldedor.core.managers.TimeoutManager
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.EventData
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class VoiceViewModel (
    val voiceSdkManager: VoiceSdkManager = VoiceSdkManager(),
    val voiceEnrollManager: VoiceEnrollManager = VoiceEnrollManager()
) : ViewModel() {

    /**
     * Must be set before the first state timeout, which reads phrases from it.
     */
    lateinit var componentData: VoiceConfigurationData

    val mutableState = MutableStateFlow<EnrollmentState>(EnrollmentStates)
    val state: StateFlow<EnrollmentState> = mutableState.asStateFlow()

    val mutablePhrase = MutableStateFlow<String?>(null)
    val phrase: StateFlow<String?> = mutablePhrase.asStateFlow()

    val mutableAttemptCount = MutableStateFlow<Int>(0)
    val attemptCount: StateFlow<Int> = mutableAttemptCount.asStateFlow()

    val mutableProgress = MutableStateFlow<Float?>(0f)
    val progress: StateFlow<Float?> = mutableProgress.asStateFlow()

    val mutableFinished = MutableStateFlow<Boolean>(false)
    val finished: StateFlow<Boolean> = mutableFinished.asStateFlow()

    internal val finalTimeout = TimeoutManager(callback = { onFinalTimeout() })
    /**
     * Compared with the number of WAV files; with 0, the first state timeout finishes the process.
     */
    var maxPhraseCount: Int = 0
    /**
     * Set only by stopRecording and never reset, so it blocks every later recordNext.
     */
    var stopped: Boolean = false

    private val mutableCancelled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val cancelled: StateFlow<Boolean> = mutableCancelled.asStateFlow()

    private val stateTimeout = TimeoutManager(callback = { onStateTimeout() })

    init {
        // Only the "CANCEL" notification changes anything, by setting cancelled.
        SdkNotificationManager.setNotificationCallback { notification -> onNotification(notification)}
    }

    private fun onStateTimeout() {
        Napier.d("VOICE: State internal timeout Finish")
        // With maxPhraseCount 3 and two WAV files, another recording starts; with three, the
        // process finishes.
        if (voiceEnrollManager.wavFiles.size < maxPhraseCount) {
            // The phrase advances only after a good recording, so after ErrorState the same phrase
            // is recorded again.
            if(mutableState.value is RecordingState) {
                phraseIndex++
                mutablePhrase.value = componentData.phrases[phraseIndex]
            }
            mutableState.value = EnrollmentStateHolder
            if(!stopped) {
                recordNext()
            }
        } else {
            stopRecording()
            mutableState.value = ProcessIsFinished(VoiceSuccess(voiceEnrollManager.wavFiles))
        }
    }

    private fun onFinalTimeout() {
        Napier.d("VOICE: FINAL TIMEOUT")
        mutableFinished.value = true
        mutableProgress.value = 0f
        mutableState.value = ErrorState
    }

    override fun onCleared() {
        super.onCleared()
        Napier.d("VOICE: STOP timeout")
        finalTimeout.stop("VOICE")
    }

    fun stopRecording () {
        // This guard makes repeated calls do nothing.
        if (!stopped) {
            Napier.d("VOICE: STOP timeout")
            finalTimeout.stop("VOICE")
            stopped = true
            Napier.d("VOICE: ViewModel STOP RECORD")
            // Stops the enrollment recorder and waits for its worker threads to end
            Napier.d("VOICE: Stop recording")
            // The steps run in order: cancel the job, stop the recorder while holding its lock,
            // close it, then interrupt each thread and join it. join blocks the caller until that
            // thread ends.
            voiceEnrollManager.recordingJob?.cancel()
            val recorder = voiceEnrollManager.tdEnrollmentRecorder
            synchronized(recorder) {
                recorder.speechRecorder.stopRecord()
            }
            voiceEnrollManager.tdEnrollmentRecorder.close()
            voiceEnrollManager.recordingThread?.interrupt()
            voiceEnrollManager.recordingThread?.join()
            voiceEnrollManager.processingThread?.interrupt()
            voiceEnrollManager.processingThread?.join()
        }
    }

    private fun onNotification (it: String) {
        if(it == "CANCEL") {
            Napier.d("VOICE: CANCEL LAUNCH RECEIVED")
            mutableCancelled.value = true
        }
    }

    var phraseIndex = 0

    fun startRecordFlow(onEvent: (EventData) -> Unit) = StartRecordLambda(this, onEvent)()

    fun recordNext() {
        // finished becomes true only through the final timeout.
        if(!stopped && !finished.value) {
            Napier.d("VOICE: PhraseEnrollViewModel Record NEXT")
            mutableProgress.value = 0f
            voiceEnrollManager.startNextRecording(this::onProgress, this::onStateChanged)
        }
    }

    private fun onProgress(received: Number) {
        if (progress.value != received) {
            mutableProgress.value = received.toFloat()
        }
    }

    private fun onStateChanged(newState: EnrollmentState) {
        when (newState) {
            is RecordingState -> {
                // Counts every RecordingState notification as one attempt.
                mutableAttemptCount.value = attemptCount.value + 1
                mutableState.value = newState
                mutableProgress.value = 0f
                // When this fires, onStateTimeout picks the next phrase or finishes.
                stateTimeout.startTimeout(3000L, "VOICE: State timeout Start")
            }
            is EnrollmentStates, is EnrollmentStateHolder -> {
                // Skips duplicate writes of the same holder state.
                if (mutableState.value != newState) {
                    mutableState.value = newState
                }
            }
            is ErrorState, is ProcessIsFinished -> {
                // ErrorState also runs the state timeout, so a failed clip is followed by a retry
                // unless recording has been stopped.
                mutableState.value = newState
                mutableProgress.value = 0f
                stateTimeout.startTimeout(3000L, "VOICE: State timeout Start")
            }
        }
    }
}
