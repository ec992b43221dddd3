/*
 * Holds one voice scan result as a list of audio strings.
 */
package com.zaldedor.selphi.demo.domain.entities.scanVoice

data class ScanVoiceResponse(
    val audios: List<String>
)
