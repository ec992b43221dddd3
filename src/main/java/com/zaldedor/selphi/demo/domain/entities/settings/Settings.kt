/*
 * Holds validation toggles, fingerprint hand, voice phrase choice and user name fields as one
 * read-only value; change a field by copying.
 */
package com.zaldedor.selphi.demo.domain.entities.settings

data class Settings(
    val faceValidationEnabled: Boolean,
    val behaviourValidationEnabled: Boolean,
    val fingerprintsValidationEnabled: Boolean,
    val fingerprintsHand: FingerprintsHand,
    val voicePhraseValidationEnabled: Boolean,
    val voicePhrase: VoicePhrase,
    val userCustomPhrase: String,
    val userName: String,
    val userLastName: String,
)
