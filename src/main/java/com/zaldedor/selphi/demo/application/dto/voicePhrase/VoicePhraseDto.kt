/*
 * Enumerates four phrase choices: full name, document number, bank name and custom.
 */
package com.zaldedor.selphi.demo.application.dto.voicePhrase

enum class VoicePhraseDto {
    FULL_NAME,
    DOCUMENT_NUMBER,
    BANK_NAME,
    CUSTOM_PHRASE
}
