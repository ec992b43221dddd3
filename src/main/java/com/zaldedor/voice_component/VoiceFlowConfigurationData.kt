/*
 * JSON shape of the voice step's flow configuration. Only phrases is required; for example, input
 * with just a phrases array gives a 60000 extraction timeout with every flag true.
 */
package com.zaldedor.voice_component

import kotlinx.serialization.Serializable

@Serializable
public data class VoiceFlowConfigurationData(
    public val phrases: Array<String>,
    public val vibrationEnabled: Boolean = true,
    public val showTutorial: Boolean = true,
    public val showDiagnostic: Boolean = true,
    public val extractionTimeout: Long = 60000,
    public val showPreviousTip: Boolean = true,
    public val enableQualityCheck: Boolean = true
) {
    /**
     * Arrays print by identity by default, so phrases is written out with contentToString.
     */
    override fun toString(): String =
        "FVoiceConfigurationData(phrases=${phrases.contentToString()}, vibrationEnabled=$vibrationEnabled" +
            ", showTutorial=$showTutorial, showDiagnostic=$showDiagnostic, extractionTimeout=$extractionTimeout" +
            ", showPreviousTip=$showPreviousTip, enableQualityCheck=$enableQualityCheck)"
}
