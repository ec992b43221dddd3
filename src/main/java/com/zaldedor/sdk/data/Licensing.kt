package com.zaldedor.sdk.data

/**
 * How initSdk obtains the license: LicensingOnline or LicensingOffline.
 */
sealed class Licensing

/**
 * Offline licensing variant that carries the license itself.
 */
data class LicensingOffline(
    val license: String
) : Licensing()

/**
 * Licensing service of an environment.
 *
 * @property environmentURL URL the license is downloaded from.
 * @property apiKey API key of the licensing service.
 */
data class EnvironmentLicensingData(
    val environmentURL: String,
    val apiKey: String
)
