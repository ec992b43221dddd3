/*
 * Holds the token response fields, with @Json mapping each property to its snake_case key such as
 * access_token and expires_in.
 */
package com.zalvario.auth.data.features.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FPhiLoginResponseEntity(@Json(name = "token_type") val tokenType: String,
                                   @Json(name = "access_token") val accessToken: String,
                                   @Json(name = "refresh_token") val refreshToken: String,
                                   @Json(name = "expires_in") val expiresIn: Int){
  fun transform(){

  }
}
