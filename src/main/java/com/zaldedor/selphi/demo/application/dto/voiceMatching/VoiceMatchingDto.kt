/*
 * Holds the similarity score produced by voice matching, as a Float.
 */
package com.zaldedor.selphi.demo.application.dto.voiceMatching

class VoiceMatchingDto(
    val similarity: Float
)
