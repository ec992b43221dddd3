/*
 * Serializable license holder pairing a tokenized flag with its data string.
 */
package com.zaldedor.phingers_component.model.license

import kotlinx.serialization.Serializable

@Serializable
data class PhingersLicense(
    val tokenized: Boolean,
    val data: String
)
