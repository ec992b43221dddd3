package com.zaldedor.voice_component

import android.media.AudioRecord
import kotlinx.coroutines.delay

// Waits while the recording thread is alive but the recorder has not started recording yet
private suspend fun waitForRecording(session: RecordingSession) {
    // Also exits when the thread is null or dead, so a failed start cannot loop forever.
    while (
        session.thread?.isAlive == true &&
        session.audioRecord?.recordingState != AudioRecord.RECORDSTATE_RECORDING
    ) {
        // delay(1) suspends between checks instead of blocking the thread.
        delay(1)
    }
}

/**
 * The wait above, as SpeechTimeoutCoroutine runs it under its timeout.
 */
internal suspend fun WaitForRecordingCoroutine(session: RecordingSession) = waitForRecording(session)
