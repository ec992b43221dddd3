/*
 * Carries the registerVoice request body. Its Moshi adapter requires all three fields when
 * reading.
 */
package com.zaldedor.selphi.demo.infrastructure.api.registerVoice

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterVoiceRequestEntity(
    val base64WavFiles: List<String>,
    val checkSpoof: Boolean,
    val antiSpoofThreshold: Float
)
