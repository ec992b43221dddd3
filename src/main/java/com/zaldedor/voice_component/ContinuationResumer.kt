/*
 * Adapts a cancellable coroutine continuation into a result callback, so callback-driven voice
 * code can complete a suspended caller with its SdkResult.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.data.SdkResult
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.data.result.VoiceResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ContinuationResumer(private val continuation: CancellableContinuation<SdkResult<VoiceResult, VoiceError>>) : (SdkResult<VoiceResult, VoiceError>) -> Unit {
    override fun invoke(voiceResult: SdkResult<VoiceResult, VoiceError>) {
        // Skips resuming once the continuation is cancelled or already completed.
        if (continuation.isActive) {
            continuation.resume(voiceResult)
        }
    }
}
