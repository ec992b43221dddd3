package com.zaldedor.voice_component

import android.os.Parcelable

/**
 * Result the activity sends back through the Messenger: VoiceSuccess or VoiceFailure.
 */
sealed class VoiceResult2 : Parcelable
