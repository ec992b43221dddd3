/*
 * Holds the string resource IDs used as test tags for the title, description, image, button and
 * logo of one diagnostic screen.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic

import androidx.annotation.StringRes

data class DiagnosticTestTags(
    @StringRes val diagnosticTitleTestTag: Int,
    @StringRes val diagnosticDescriptionTestTag: Int,
    @StringRes val diagnosticImageTestTag: Int,
    @StringRes val diagnosticButtonTestTag: Int,
    @StringRes val diagnosticLogoTestTag: Int
)
