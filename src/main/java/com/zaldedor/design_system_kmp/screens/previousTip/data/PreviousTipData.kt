/*
 * Carries the texts, accessibility labels and animation fields for the tip screen in one value.
 */
package com.zaldedor.design_system_kmp.screens.previousTip.data

/**
 * Some fields are var; data-class equals and hashCode include them, so changing one after
 * construction changes equality.
 */
data class PreviousTipData(
    val animationName: String? = null,
    val animationDescription: String,
    val title: String,
    val accessibilityTitleText: String? = null,
    val description: String,
    val accessibilityDescription: String? = null,
    val mainButtonText: String,
    var accessibilityMainButtonText: String? = null,
    val secondaryButtonText: String? = null,
    val accessibilitySecondaryButtonText: String? = null,
    val mainButtonEnabled: Boolean = true,
    var animationJson: String? = null,
    var accessibilityCloseButtonText: String? = null,
    var accessibilityInfoButtonText: String? = null,
)
