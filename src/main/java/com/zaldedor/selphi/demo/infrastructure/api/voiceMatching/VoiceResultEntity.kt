/*
 * Reply of matchingVoice, holding a single non-null similarity Float.
 */
package com.zaldedor.selphi.demo.infrastructure.api.voiceMatching

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoiceResultEntity(
        val similarity:Float
)
