/*
 * Serializable customization holding optional colors and shape; defaults let input omit either
 * field.
 */
package com.zaldedor.design_system_kmp.managers.externalCustomization

import kotlinx.serialization.Serializable

@Serializable
data class ExternalCustomizationData(
    val colors: ExternalColorScheme? = null,
    val shape: ExternalCustomShape? = null
)
