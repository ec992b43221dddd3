package com.zaldedor.voice_component

/**
 * State of one enrollment, as VoiceEnrollManager reports it and VoiceViewModel exposes it.
 */
internal sealed class EnrollmentState

/**
 * Idle: nothing is being recorded yet.
 */
internal object EnrollmentStates : EnrollmentState() {
    val idle: EnrollmentState get() = this
}

/**
 * The idle state under the name the reset of the view model uses.
 */
internal val IdleState: EnrollmentState get() = EnrollmentStates

/**
 * A recording is running: waiting for speech or taking it.
 */
internal object EnrollmentStateHolder : EnrollmentState() {
    val recording: EnrollmentState get() = this
}

/**
 * The last phrase was recorded and passed the quality check.
 */
internal object RecordingState : EnrollmentState()

/**
 * The last phrase failed the quality check, or the enrollment timed out.
 */
internal object ErrorState : EnrollmentState()
