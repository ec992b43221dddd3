/*
 * Holds the terms id and text as received from the server.
 */
package com.zaldedor.selphi.demo.infrastructure.api.rgpd

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RGPDResponseEntity(
    val id: Int,
    val content: String
)
