/*
 * Describes what one diagnostic screen shows: text, image and button styling.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400

/**
 * Text and image fields hold Android resource IDs, which are resolved when the screen is drawn.
 */
data class DiagnosticUI(
    @StringRes val diagnosticTitleText: Int,
    @StringRes val diagnosticDescriptionText: Int,
    @DrawableRes val diagnosticImage: Int,
    @StringRes val diagnosticButtonText: Int,
    val diagnosticButtonColor: Color = blue400
)
