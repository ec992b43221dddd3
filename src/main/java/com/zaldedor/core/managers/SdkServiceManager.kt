package com.zaldedor.core.managers

/**
 * Platform-neutral contract; getSdkServiceManager() supplies the Android implementation.
 */
interface SdkServiceManager {
    /**
     * Detects if any service of the `Video Call Component` is active.
     */
    fun isVideoCallActive(): Boolean

    /**
     * Detects if any service of the `Video Recording Component` is active.
     */
    fun isVideoRecordingActive(): Boolean

    /**
     * Stops all SDK services.
     */
    fun stopSdkServices()

    /**
     * Stops all `Video Recording Component` services.
     */
    fun stopVideoRecordingService()
}
