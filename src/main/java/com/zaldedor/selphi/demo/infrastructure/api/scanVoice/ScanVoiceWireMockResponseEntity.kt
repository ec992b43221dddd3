/*
 * JSON reply body carrying a single list of audios strings.
 */
package com.zaldedor.selphi.demo.infrastructure.api.scanVoice

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanVoiceWireMockResponseEntity(
    val audios: List<String>
)
