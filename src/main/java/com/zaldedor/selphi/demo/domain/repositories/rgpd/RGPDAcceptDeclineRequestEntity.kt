/*
 * Request body with one non-null accept string, serialized by
 * RGPDAcceptDeclineRequestEntityJsonAdapter.
 */
package com.zaldedor.selphi.demo.domain.repositories.rgpd

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RGPDAcceptDeclineRequestEntity(
    val accept: String
)
