/*
 * Bundles a speech quality status, the engine's check result and speech length in milliseconds.
 */
package com.zaldedor.voice_component

import net.talriria.voicesdk.media.QualityCheckEngineResult

data class SpeechParams(val speechQualityStatus: SpeechQualityStatus, val qualityCheckEngineResult: QualityCheckEngineResult, val speechLengthInMs: Float)
