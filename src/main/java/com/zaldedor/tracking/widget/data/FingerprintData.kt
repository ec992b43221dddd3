package com.zaldedor.tracking.widget.data

/**
 * Data class holding the results of a fingerprint check.
 */
data class FingerprintData(
    /** The Visitor ID */
    val visitorId: String? = null,

    /** Operating System name */
    val osName: String? = null,

    /** Client IP address */
    val ipAddress: String? = null,

    /** Operating System version */
    val osVersion: String? = null,

    /** Request identifier */
    val requestId: String? = null,

    /** Confidence score of the fingerprint match */
    val confidenceScore: Double? = null,

    /** IP address geolocation details */
    val ipLocation: FingerprintIpLocation? = null
)
