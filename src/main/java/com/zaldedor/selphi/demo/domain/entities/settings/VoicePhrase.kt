/*
 * Lists the four phrase choices that Settings stores as voicePhrase.
 */
package com.zaldedor.selphi.demo.domain.entities.settings

enum class VoicePhrase {
    FULL_NAME,
    DOCUMENT_NUMBER,
    BANK_NAME,
    CUSTOM_PHRASE
}
