/*
 * Starts the owner's final timeout, with the configured extraction timeout raised to a floor of
 * 30000.
 */
package com.zaldedor.voice_component

import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import io.github.aakira.napier.Napier

internal fun startTimeoutCoroutine(owner: VoiceViewModel, configuration: VoiceConfigurationData) {
    var extractionTimeout = configuration.extractionTimeout
    // At or below the floor the floor wins, so 10000 becomes 30000 while 45000 stays 45000.
    if (configuration.extractionTimeout <= 30000) {
        extractionTimeout = 30000
    }

    Napier.d("VOICE: Start timeout $extractionTimeout")

    owner.finalTimeout.startTimeout(extractionTimeout, "VOICE")
}
