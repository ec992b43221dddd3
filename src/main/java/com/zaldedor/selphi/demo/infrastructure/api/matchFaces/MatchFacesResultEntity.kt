/*
 * Carries the similarity score and auth status returned by the matching endpoint.
 */
package com.zaldedor.selphi.demo.infrastructure.api.matchFaces

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchFacesResultEntity(val similarity: Double, val authStatus: FaceMatchingAuthStatus)
