package com.zaldedor.voice_component.data.result

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IResult

/**
 * Extension function to cast an [IError] object to a [VoiceError] object.
 *
 * This function is used to cast an [IError] object returned from the voice module
 * to a more specific [VoiceError] object, giving access to voice-specific error information.
 *
 * @return The [VoiceError] object representing the voice-specific error
 *         that occurred during voice processing, cast from the provided [IError]
 */
fun IError.getVoiceError(): VoiceError = this as VoiceError

/**
 * Extension function to cast an [IResult] object to a [VoiceResult] object.
 *
 * This function is used to cast an [IResult] object returned from the voice module
 * to a more specific [VoiceResult] object, giving access to voice-specific result
 * data such as processed audio and tokens.
 *
 * @return The [VoiceResult] object representing the voice-specific result
 *         of the voice processing operation, cast from the provided [IResult]
 */
fun IResult.getVoiceResult(): VoiceResult = this as VoiceResult
