/*
 * Holds the login request fields; @Json maps grantType and applicationApiId to the snake_case keys
 * grant_type and application_api_id.
 */
package com.zalvario.auth.data.features.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FPhiLoginRequestEntity(@Json(name = "grant_type") val grantType: String,
                                  val username: String,
                                  val password: String,
                                  @Json(name = "application_api_id") val applicationApiId: String)
