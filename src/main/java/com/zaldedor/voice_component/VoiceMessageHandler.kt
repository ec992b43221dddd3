/*
 * Android Handler that turns incoming messages into either event callbacks or a final SdkResult. A
 * bundle with an "event" key goes only to onEvent; otherwise the "result" parcelable is mapped to
 * success or error, optionally vibrated on, then passed to onResult.
 */
package com.zaldedor.voice_component

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable

import androidx.core.os.BundleCompat

import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.vibration.VibrationFeedback
import com.zaldedor.core.managers.vibration.vibrateFeedback
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.data.result.VoiceResult

internal class VoiceMessageHandler(private val vibrateOnResult: Boolean, private val onResult: (SdkResult<VoiceResult, VoiceError>) -> Unit, private val onEvent: (EventData) -> Unit, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val result: SdkResult<VoiceResult, VoiceError> = if (msg.data.containsKey("event")) {
            val eventData = msg.data.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat.getParcelable(bundle, "event", EventData::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("event") as? EventData
                }
            }
            // An unreadable event is dropped, while a readable one is passed on as a new EventData
            // copy.
            if (eventData != null) onEvent(EventData(eventData.time, eventData.type, eventData.info))
            // Returning here keeps events from vibrating or reaching onResult.
            return
        } else {
            val voiceResult = msg.data?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat.getParcelable(bundle, "result", VoiceResult2::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("result") as? VoiceResult2
                }
            }
            when (voiceResult) {
                is VoiceSuccess -> SdkResult.Success(VoiceResult(voiceResult.audios.toTypedArray(), emptyArray()))
                is VoiceFailure -> SdkResult.Error(voiceResult.error)
                // A missing "result" or one of another type yields ACTIVITY_RESULT_MSG_ERROR.
                null -> SdkResult.Error(VoiceError.ACTIVITY_RESULT_MSG_ERROR())
            }
        }
        // Vibration runs before onResult, with ERROR or SUCCESS matching the outcome.
        if (vibrateOnResult) {
            when (result) {
                is SdkResult.Error -> vibrateFeedback(VibrationFeedback.ERROR)
                is SdkResult.Success -> vibrateFeedback(VibrationFeedback.SUCCESS)
            }
        }
        onResult(result)
    }
}
