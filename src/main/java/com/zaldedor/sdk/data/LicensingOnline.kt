/*
 * Licensing variant whose only value is the environment licensing data.
 */
package com.zaldedor.sdk.data

data class LicensingOnline(
    val environmentLicensingData: EnvironmentLicensingData
) : Licensing()
