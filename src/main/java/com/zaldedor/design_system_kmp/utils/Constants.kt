/*
 * Internal constants: preference names, default image and animation file names, two float values,
 * and a table from drawable name strings to Compose resources. getDrawableByName reads the table,
 * so a name resolves only if it is a key here. CONNECTION_ERROR_IMAGE is used as one key, which
 * keeps the constant and the entry in step. The mic permission name is listed twice, and mapOf
 * keeps the later pair, so the table holds five entries.
 */
package com.zaldedor.design_system_kmp.utils

import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.ic_fphi_camera_permission
import com.zaldedor.design_system_kmp.resources.ic_fphi_connection_error
import com.zaldedor.design_system_kmp.resources.ic_fphi_error
import com.zaldedor.design_system_kmp.resources.ic_fphi_mic_permission
import com.zaldedor.design_system_kmp.resources.ic_fphi_timeout_error
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi

internal object Constants {
    // SharedPreferences
    internal const val FPHI_DESIGN_PREFERENCES = "FPHI_DESIGN_PREFERENCES"
    internal const val FPHI_EXTERNAL_CUSTOMIZATION = "FPHI_EXTERNAL_CUSTOMIZATION"

    // Constants
    internal const val CONNECTION_ERROR_IMAGE = "ic_fphi_connection_error"
    /**
     * Default animation file names, both JSON files referenced by name.
     */
    internal const val DEFAULT_TIP_ANIM = "fphi_anim_previous_tip_default.json"
    internal const val DEFAULT_DIAGNOSTIC_ANIM = "fphi_anim_cancelled_default.json"

    // Float values
    internal const val VALUE_0_5_F = 0.5f
    internal const val VALUE_0_8_F = 0.8f

    // Drawables that can be looked up by name
    @OptIn(ExperimentalResourceApi::class)
    val DRAWABLE_MAP: Map<String, DrawableResource> =
        mapOf(
            "ic_fphi_mic_permission" to Res.drawable.ic_fphi_mic_permission,
            CONNECTION_ERROR_IMAGE to Res.drawable.ic_fphi_connection_error,
            "ic_fphi_error" to Res.drawable.ic_fphi_error,
            "ic_fphi_timeout_error" to Res.drawable.ic_fphi_timeout_error,
            "ic_fphi_camera_permission" to Res.drawable.ic_fphi_camera_permission,
            "ic_fphi_mic_permission" to Res.drawable.ic_fphi_mic_permission
        )
}
