/*
 * Holds the three string fields of a token renewal request, each mapped by Moshi to a snake_case
 * JSON key.
 */
package com.zalvario.auth.data.features.token.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FPhiRenewAuthenticationRequestEntity(
    @Json(name = "grant_type") val grantType: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "application_api_id") val applicationApiId: String
)
