package com.zaldedor.voice_component.data.configuration.custom

import com.zaldedor.voice_component.data.configuration.custom.enrollViews.IVoiceEnrollErrorView
import com.zaldedor.voice_component.data.configuration.custom.enrollViews.IVoiceEnrollRecordingView
import com.zaldedor.voice_component.data.configuration.custom.enrollViews.IVoiceEnrollSuccessView

/**
 * Container for all custom views in the voice component flow.
 *
 * Aggregates custom view implementations for different stages of the capture flow.
 * All views are optional and default to null, allowing selective customization.
 *
 * @property previousTip Custom previous-tip screen view
 * @property errorDiagnostic Custom error diagnostic view
 * @property enrollSuccess Custom success view after voice enrollment
 * @property enrollError Custom error view after enrollment failure
 * @property enrollRecording Custom recording view for active capture
 */
data class VoiceCustomViews(
    val previousTip: IVoicePreviousTipView? = null,
    val errorDiagnostic: IVoiceErrorDiagnosticView? = null,
    val enrollSuccess: IVoiceEnrollSuccessView? = null,
    val enrollError: IVoiceEnrollErrorView? = null,
    val enrollRecording: IVoiceEnrollRecordingView? = null
)
