/*
 * Platform contract for name-based asset lookups, implemented on Android by
 * AndroidResourceManager; most getters return null when an asset is missing. The color, font,
 * image, logo and string lookups are composable, so they must be called from composition.
 */
package com.zaldedor.design_system_kmp.managers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontFamily

interface ResourceManager {
    @Composable
    fun getColorResourceByName(colorName: String): Color?

    @Composable
    fun getFontFamily(): FontFamily?

    fun getAnimation(name: String?): ByteArray?

    @Composable
    fun getImage(name: String): Painter?

    @Composable
    fun getLogo(): Painter?

    val sdkResources: Boolean

    @Composable
    fun getString(key: String): String?

    fun getDimension(key: String): Float?

    val isALargeScreen : Boolean
}
