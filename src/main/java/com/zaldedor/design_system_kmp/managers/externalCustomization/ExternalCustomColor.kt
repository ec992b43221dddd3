/*
 * Serializable light and dark color strings, each optional and null by default.
 */
package com.zaldedor.design_system_kmp.managers.externalCustomization

import kotlinx.serialization.Serializable

@Serializable
data class ExternalCustomColor(
    val light: String? = null,
    val dark: String? = null
)
