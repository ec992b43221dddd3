/*
 * Carries a JSON error body of status code, type and title for Moshi.
 */
package com.zalvario.auth.data.features.login.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FPhiErrorBodyEntity(val status: Int,
                               val type: String,
                               val title: String)
