/*
 * Body for matchingVoice; its three non-null fields make all three JSON keys required.
 */
package com.zaldedor.selphi.demo.infrastructure.api.voiceMatching

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoiceRequestEntity(
        val base64WavFile: String,
        val userVoiceTemplate: String,
        val antiSpoofThreshold:Float
)
