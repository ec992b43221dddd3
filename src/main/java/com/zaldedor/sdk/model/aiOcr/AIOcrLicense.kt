/*
 * Serializable license settings: URL, API key and tenant id, all required non-null strings.
 */
package com.zaldedor.sdk.model.aiOcr

import kotlinx.serialization.Serializable

@Serializable
data class AIOcrLicense(
    val url: String,
    val apiKey: String,
    val tenantId: String,
)
