/*
 * Holds license settings for kotlinx.serialization, where url and tenantId are required and other
 * fields default to null.
 */
package com.zaldedor.tracking.widget.model.license

import kotlinx.serialization.Serializable

@Serializable
internal data class TrackingLicense(
    val url: String,
    val clientId: String? = null,
    val clientSecret: String? = null,
    val tenantId: String,
    val apiKey: String? = null,
)
