/*
 * Holds the single template string that registerVoice returns, required when parsing.
 */
package com.zaldedor.selphi.demo.infrastructure.api.registerVoice

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterVoiceResultEntity(
    val template: String
)
