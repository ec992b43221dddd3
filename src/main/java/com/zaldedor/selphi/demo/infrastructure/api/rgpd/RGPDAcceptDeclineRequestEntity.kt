package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import com.squareup.moshi.JsonClass

/**
 * The body of the terms acceptance request; paired with RGPDAcceptDeclineRequestEntityJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class RGPDAcceptDeclineRequestEntity(
    val userId: String
)
