/*
 * Pairs a license endpoint URL with its API key.
 */
package com.zaldedor.licensing_component.data.configuration

data class LicensingData(
    val url: String,
    val apiKey: String
)
