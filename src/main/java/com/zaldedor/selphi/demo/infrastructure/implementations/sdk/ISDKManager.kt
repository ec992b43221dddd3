/*
 * Declares the suspending SDK operations that the repositories call. Each one returns an SdkResult
 * that pairs a component result with its own error type, except initTrackingSdk, which returns
 * nothing.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.sdk

import com.zaldedor.core.data.SdkResult
import com.zaldedor.sdk.data.OperationResult
import com.zaldedor.sdk.data.SdkError
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.data.result.VoiceResult

interface ISDKManager {
    suspend fun initTrackingSdk()

    suspend fun trackOperation(trackOperation: Boolean, voiceOperation: Boolean): SdkResult<OperationResult, SdkError>

    suspend fun scanFace(trackOperation: Boolean): SdkResult<SelphiResult, SelphiError>

    /**
     * phrases is nullable, and ScanVoiceRepository passes it on unchanged.
     */
    suspend fun scanVoice(trackOperation: Boolean, phrases: Array<String>?): SdkResult<VoiceResult, VoiceError>
}
