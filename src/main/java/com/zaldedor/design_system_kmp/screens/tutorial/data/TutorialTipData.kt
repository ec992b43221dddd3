/*
 * Holds one tutorial tip's text; only animationJson is mutable, so it can be set after
 * construction.
 */
package com.zaldedor.design_system_kmp.screens.tutorial.data

data class TutorialTipData(
    val title: String? = null,
    val animationName: String? = null,
    val animationDescription: String,
    val description: String,
    var animationJson: String? = null,
)
