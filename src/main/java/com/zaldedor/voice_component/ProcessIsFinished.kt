/*
 * An EnrollmentState case that holds a VoiceSuccess as extractionResult.
 */
package com.zaldedor.voice_component

internal data class ProcessIsFinished(val extractionResult: VoiceSuccess) : EnrollmentState()
