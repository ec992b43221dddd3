package com.zaldedor.voice_component

/**
 * Holder of the voice SDK for the view model; the engines themselves live in TdEnrollmentRecorder.
 */
internal class VoiceSdkManager
