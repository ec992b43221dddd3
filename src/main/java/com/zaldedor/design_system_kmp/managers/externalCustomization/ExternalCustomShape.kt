/*
 * Serializable shape holding one required integer with no default value.
 */
package com.zaldedor.design_system_kmp.managers.externalCustomization

import kotlinx.serialization.Serializable

@Serializable
data class ExternalCustomShape(
    val roundedCornerShape: Int
)
