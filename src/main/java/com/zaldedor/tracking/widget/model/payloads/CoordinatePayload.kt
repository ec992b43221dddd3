/*
 * Serializable coordinate payload extending Payload, carrying latitude and longitude as nullable
 * strings.
 */
package com.zaldedor.tracking.widget.model.payloads

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatePayload(
    override val type: String? = null,
    val latitude: String? = null,
    val longitude: String? = null
) : Payload() {
    /**
     * Sets type to "COORDINATES", which the primary constructor would otherwise leave null.
     */
    constructor(
        latitude: String?,
        longitude: String?
    ) : this(
        type = "COORDINATES",
        latitude = latitude,
        longitude = longitude
    )
}
