/*
 * Holds a drawable resource id for an animation and a string resource id for its text.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ProcessingIdentityUI(
    @DrawableRes val animationRes: Int,
    @StringRes val textRes: Int
)
