package com.zaldedor.voice_component.data.result

import android.os.Parcelable

import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.utils.CommonParcelize

/**
 * VoiceResult.kt
 *
 * This data class represents the output of a voice operation.
 * It contains the recorded audios and their tokenized versions.
 */
@CommonParcelize
data class VoiceResult(
    val audios: Array<ByteArray>,
    val tokenizedAudios: Array<String>,
) : IResult, Parcelable
