/*
 * Runs the WaitForRecordingCoroutine call for a session under a one-second coroutine timeout.
 */
package com.zaldedor.voice_component

import kotlinx.coroutines.withTimeout

internal class SpeechTimeoutCoroutine(private val session: RecordingSession) {
    suspend fun run() {
        withTimeout(1000L) { WaitForRecordingCoroutine(session) }
    }
}
