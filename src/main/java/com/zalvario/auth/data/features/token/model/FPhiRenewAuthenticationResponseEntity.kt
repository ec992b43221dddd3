/*
 * Holds the four fields of a token renewal response, each mapped by Moshi from its snake_case JSON
 * key.
 */
package com.zalvario.auth.data.features.token.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FPhiRenewAuthenticationResponseEntity(
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "expires_in") val expiresIn: Int
) {
    /**
     * Reduces the response to its access token string, dropping the token type, the refresh token
     * and the expiry.
     */
    fun transform(): String {
        return accessToken
    }
}
