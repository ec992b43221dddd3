/*
 * Serializable license settings: url and tenantId are required, and every other field is optional.
 */
package com.zaldedor.tracking_component.model.license

import kotlinx.serialization.Serializable

/**
 * enabledUploadAssets is nullable, so true is only its default when the field is left out.
 */
@Serializable
data class TrackingLicense (
    val url: String,
    val clientId: String? = null,
    val clientSecret: String? = null,
    val tenantId: String,
    val apiKey: String? = null,
    val idv: Idv? = null,
    val enabledUploadAssets: Boolean? = true
    )
