/*
 * Holds the two image strings sent as the matching request body.
 */
package com.zaldedor.selphi.demo.infrastructure.api.matchFaces

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchFacesRequestEntity(
    val image1: String,
    val image2: String
)
