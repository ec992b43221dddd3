/*
 * Defines the two biometry choices, face and voice, each carrying string resource IDs for its
 * title and description text.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import androidx.annotation.StringRes
import com.zaldedor.selphi.demo.R

/**
 * Both fields hold resource IDs rather than text, so they must be resolved through Android
 * resources before display.
 */
enum class SettingsBiometryOptions(
    @StringRes val titleText: Int,
    @StringRes val descText: Int
) {
    FACE(
        R.string.settings_screen_biometry_dialog_face_title_text,
        R.string.settings_screen_biometry_dialog_face_description_text
    ),
    VOICE(
        R.string.settings_screen_biometry_dialog_voice_title_text,
        R.string.settings_screen_biometry_dialog_voice_description_text
    )
}
