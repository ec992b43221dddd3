package com.zaldedor.voice_component

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Microphone input for SpeechRecorder: an AudioRecord of 48 kHz mono 16-bit PCM read on its own
 * thread. next() hands the chunks on in the order they were read; chunks read while paused are
 * dropped.
 */
internal class RecordingSession {

    var audioRecord: AudioRecord? = null
    var thread: Thread? = null

    @Volatile
    var isStopped: Boolean = true

    @Volatile
    var isPaused: Boolean = false

    private val chunks = LinkedBlockingQueue<ByteArray>()
    private var pending: ByteArray? = null

    /**
     * Throws when the microphone cannot be opened.
     */
    @SuppressLint("MissingPermission")
    fun start() {
        val minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING,
            maxOf(minBufferSize, CHUNK_SIZE * 2)
        )
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            throw IllegalStateException("AudioRecord not initialized")
        }
        chunks.clear()
        pending = null
        isPaused = false
        isStopped = false
        audioRecord = record
        record.startRecording()
        thread = thread(name = "VoiceRecordingSession") {
            val buffer = ByteArray(CHUNK_SIZE)
            while (!isStopped) {
                val read = record.read(buffer, 0, buffer.size)
                if (read < 0) break
                if (read > 0 && !isPaused) chunks.put(buffer.copyOf(read))
            }
        }
    }

    /**
     * Waits a little for a chunk, so the reading loop does not spin.
     */
    fun hasNext(): Boolean {
        if (pending == null) pending = chunks.poll(POLL_MS, TimeUnit.MILLISECONDS)
        return pending != null
    }

    fun next(): ByteArray {
        val chunk = pending ?: chunks.take()
        pending = null
        return chunk
    }

    /**
     * Stops reading and frees the microphone; safe to call more than once.
     */
    fun release() {
        isStopped = true
        val current = thread
        if (current != null && current != Thread.currentThread()) current.join()
        thread = null
        audioRecord?.let {
            if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) it.stop()
            it.release()
        }
        audioRecord = null
    }

    companion object {
        private const val SAMPLE_RATE = 48000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT

        /**
         * 20 ms of samples.
         */
        private const val CHUNK_SIZE = 1920
        private const val POLL_MS = 10L
    }
}
