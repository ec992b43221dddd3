/*
 * Resolves theme colors and a corner-radius value from an externally supplied customization stored
 * on the device. A manager loads the stored data once, through getExternalCustomization, when it
 * is constructed, and keeps it in a private field. getColor, getExternalShape and
 * hasExternalCustomization all read that snapshot. Because the field is set only at construction,
 * a customization saved or deleted afterwards is seen only by a manager created later. Every
 * lookup yields null when nothing is stored or the requested entry is absent.
 */
package com.zaldedor.design_system_kmp.managers.externalCustomization

import androidx.compose.ui.graphics.Color

import com.zaldedor.design_system_kmp.theme.ThemeConstants
import com.zaldedor.design_system_kmp.utils.getColor

class ExternalCustomizationManager {
    /**
     * Null when no customization is stored or the stored text could not be decoded; see
     * getExternalCustomization.
     */
    private var externalCustomization = getExternalCustomization()

    /**
     * Maps a ThemeConstants color name to the matching field of the stored colors, picks its dark
     * or light variant and converts it with the utils getColor extension. For example, darkTheme =
     * true with ThemeConstants.ACCENT_COLOR reads colors.accentColor.dark. If colors, accentColor
     * or its dark entry is missing, the safe-call chain ends in null.
     */
    fun getColor(darkTheme: Boolean, colorName: String): Color?{
        // Checking the snapshot first lets the whole lookup return null at once when nothing is
        // stored.
        return if(hasExternalCustomization()){
            // The two branches list the same eleven names and differ only in reading the dark or
            // the light variant.
            if(darkTheme) {
                when (colorName) {
                    ThemeConstants.PRIMARY_COLOR -> {
                        externalCustomization?.colors?.primaryColor?.dark?.getColor()
                    }
                    ThemeConstants.SECONDARY_COLOR -> {
                        externalCustomization?.colors?.secondaryColor?.dark?.getColor()
                    }
                    ThemeConstants.BACKGROUND_COLOR -> {
                        externalCustomization?.colors?.backgroundColor?.dark?.getColor()
                    }
                    ThemeConstants.ERROR_COLOR -> {
                        externalCustomization?.colors?.errorColor?.dark?.getColor()
                    }
                    ThemeConstants.SUCCESS_COLOR -> {
                        externalCustomization?.colors?.successColor?.dark?.getColor()
                    }
                    ThemeConstants.ACCENT_COLOR -> {
                        externalCustomization?.colors?.accentColor?.dark?.getColor()
                    }
                    ThemeConstants.NEUTRAL_COLOR -> {
                        externalCustomization?.colors?.neutralColor?.dark?.getColor()
                    }
                    ThemeConstants.TITLE_TEXT_COLOR -> {
                        externalCustomization?.colors?.titleTextColor?.dark?.getColor()
                    }
                    ThemeConstants.BODY_TEXT_COLOR -> {
                        externalCustomization?.colors?.bodyTextColor?.dark?.getColor()
                    }
                    ThemeConstants.TOP_ICONS_COLOR -> {
                        externalCustomization?.colors?.topIconsColor?.dark?.getColor()
                    }
                    ThemeConstants.BUTTON_TEXT_COLOR -> {
                        externalCustomization?.colors?.buttonTextColor?.dark?.getColor()
                    }
                    else -> {
                        null
                    }
                }
            } else{
                when (colorName) {
                    ThemeConstants.PRIMARY_COLOR -> {
                        externalCustomization?.colors?.primaryColor?.light?.getColor()
                    }
                    ThemeConstants.SECONDARY_COLOR -> {
                        externalCustomization?.colors?.secondaryColor?.light?.getColor()
                    }
                    ThemeConstants.BACKGROUND_COLOR -> {
                        externalCustomization?.colors?.backgroundColor?.light?.getColor()
                    }
                    ThemeConstants.ERROR_COLOR -> {
                        externalCustomization?.colors?.errorColor?.light?.getColor()
                    }
                    ThemeConstants.SUCCESS_COLOR -> {
                        externalCustomization?.colors?.successColor?.light?.getColor()
                    }
                    ThemeConstants.ACCENT_COLOR -> {
                        externalCustomization?.colors?.accentColor?.light?.getColor()
                    }
                    ThemeConstants.NEUTRAL_COLOR -> {
                        externalCustomization?.colors?.neutralColor?.light?.getColor()
                    }
                    ThemeConstants.TITLE_TEXT_COLOR -> {
                        externalCustomization?.colors?.titleTextColor?.light?.getColor()
                    }
                    ThemeConstants.BODY_TEXT_COLOR -> {
                        externalCustomization?.colors?.bodyTextColor?.light?.getColor()
                    }
                    ThemeConstants.TOP_ICONS_COLOR -> {
                        externalCustomization?.colors?.topIconsColor?.light?.getColor()
                    }
                    ThemeConstants.BUTTON_TEXT_COLOR -> {
                        externalCustomization?.colors?.buttonTextColor?.light?.getColor()
                    }
                    else -> {
                        null
                    }
                }
            }
        }else {
            null
        }
    }

    /**
     * Returns the stored roundedCornerShape value, or null when there is no customization, no
     * shape or no value in it.
     */
    fun getExternalShape(): Int? {
        return externalCustomization?.shape?.roundedCornerShape
    }

    /**
     * True exactly when the snapshot taken at construction holds decoded data.
     */
    fun hasExternalCustomization(): Boolean {
        return externalCustomization != null
    }
}
