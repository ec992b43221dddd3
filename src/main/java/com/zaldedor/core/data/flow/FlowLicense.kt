/*
 * Serializable license settings made of url, applicationId and apiKey, all required with no
 * defaults.
 */
package com.zaldedor.core.data.flow

import kotlinx.serialization.Serializable

@Serializable
data class FlowLicense(
    val url: String,
    val applicationId: String,
    val apiKey: String
)
