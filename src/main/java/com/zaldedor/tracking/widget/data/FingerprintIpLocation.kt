package com.zaldedor.tracking.widget.data

/**
 * Data class holding IP geolocation details.
 */
data class FingerprintIpLocation(
    val accuracyRadius: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val postalCode: String? = null,
    val timezone: String? = null,
    val cityName: String? = null,
    val countryName: String? = null,
    val countryCode: String? = null,
    val continentName: String? = null,
    val continentCode: String? = null
)
