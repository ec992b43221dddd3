/*
 * Carries the id and userId the acceptance endpoints return.
 */
package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RGPDAcceptDeclineResponseEntity(
    val id: Int,
    val userId: String
)
