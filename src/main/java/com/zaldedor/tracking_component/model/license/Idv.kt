/*
 * Serializable pair of key and iv strings, nested as TrackingLicense's idv.
 */
package com.zaldedor.tracking_component.model.license

import kotlinx.serialization.Serializable

@Serializable
data class Idv(
    val key: String,
    val iv: String
)
