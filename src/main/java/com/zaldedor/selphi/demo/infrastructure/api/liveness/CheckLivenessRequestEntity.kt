/*
 * Liveness-check request body holding one image string, serialized by a generated Moshi adapter.
 */
package com.zaldedor.selphi.demo.infrastructure.api.liveness

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckLivenessRequestEntity(
    val image: String
)
