package com.zaldedor.phingers_component.model

import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.ui.PhingersWidgetActivity

/**
 * Internal model to move all fields from SDK to Activity Widget.
 */
internal data class PhingersLaunchModel(
    val data: PhingersConfigurationData,
    val license: String,
    val activity: PhingersWidgetActivity,
    val captureFingersText: String,
    val captureThumbText: String,
    val thumbNotInFocusText: String,
    val fingersNotInFocusText: String
)
