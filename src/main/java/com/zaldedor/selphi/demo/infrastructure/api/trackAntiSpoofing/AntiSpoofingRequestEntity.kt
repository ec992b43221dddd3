/*
 * JSON body for the antispoof PUT, holding one attack flag.
 */
package com.zaldedor.selphi.demo.infrastructure.api.trackAntiSpoofing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AntiSpoofingRequestEntity(
        val attack:Boolean
)
