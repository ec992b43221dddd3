/*
 * Immutable content for a diagnostic screen: only the title is required, and every other text,
 * image or animation field defaults to null.
 */
package com.zaldedor.design_system_kmp.screens.diagnostic.data

data class DiagnosticData(
    val title: String,
    val imageName: String? = null,
    val animationName: String? = null,
    val animationDescription: String? = null,
    val description: String? = null,
    val accessibilityDescription: String? = null,
    val secondaryButtonText: String? = null,
    val buttonText: String? = null,
    internal val internalImageResName: String? = null
)
