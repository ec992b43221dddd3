/*
 * A serializable token response that maps the access_token and expires_in JSON keys to camelCase
 * properties.
 */
package com.zaldedor.tracking.widget.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("expires_in")
    val expiresIn: Int
)
