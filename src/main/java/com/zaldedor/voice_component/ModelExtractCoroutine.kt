package com.zaldedor.voice_component

import java.io.File

/**
 * Waits for the model extraction that SpeechRecorder submitted to its executor when it was made.
 */
internal fun ModelExtractCoroutine(recorder: SpeechRecorder): File = recorder.modelFuture.get()
