/*
 * Builds the design system's Material3 theme. Each color is resolved in three steps: the external
 * customization manager for the current mode, then a named resource from the resource manager,
 * then an internal default. FphiTheme turns the primary, secondary, background and error colors
 * into a dark or light ColorScheme. It passes the title and body text colors to DesignTypography,
 * and it provides the extra palette through LocalDesignColorsPalette. The button corner radius is
 * resolved with the same three-step fallback before MaterialTheme wraps the content.
 * getDesignFontFamily chooses between a custom font family from a ResourceManager and the bundled
 * fonts.
 */
package com.zaldedor.design_system_kmp.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp

import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.managers.externalCustomization.ExternalCustomizationManager
import com.zaldedor.design_system_kmp.theme.ThemeConstants.BACKGROUND_COLOR
import com.zaldedor.design_system_kmp.theme.ThemeConstants.BODY_TEXT_COLOR
import com.zaldedor.design_system_kmp.theme.ThemeConstants.BUTTONS_CORNER_DIMEN
import com.zaldedor.design_system_kmp.theme.ThemeConstants.ERROR_COLOR
import com.zaldedor.design_system_kmp.theme.ThemeConstants.PRIMARY_COLOR
import com.zaldedor.design_system_kmp.theme.ThemeConstants.SECONDARY_COLOR
import com.zaldedor.design_system_kmp.theme.ThemeConstants.TITLE_TEXT_COLOR
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zaldedor.design_system_kmp.managers.ResourceManager
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.resources.fphi_font
import com.zaldedor.design_system_kmp.resources.fphi_font_bold
import com.zaldedor.design_system_kmp.resources.fphi_font_light
import com.zaldedor.design_system_kmp.resources.fphi_font_semibold
import io.github.aakira.napier.Napier
import org.jetbrains.compose.resources.Font

/**
 * Has no fields, so every FphiTheme call recomputes colors, shape and typography from the global
 * managers.
 */
class Theme {

    /**
     * Resolves the colors that have no slot in Material's ColorScheme. The manager lookup and the
     * top icons' internal default receive darkTheme. The named resource is the same in both modes.
     */
    @Composable
    private fun createColorsPalette(
        darkTheme: Boolean,
        manager: ExternalCustomizationManager
    ): DesignColorsPalette {
        // Each chain takes the first non-null value, so a color from the manager overrides a
        // resource with the same name. For example, if the manager returns null for the success
        // color, the named resource is used if it exists, and otherwise internalSuccessColor.
        val successColor =
            manager.getColor(darkTheme, ThemeConstants.SUCCESS_COLOR)
                ?: Managers.resourceManager.getColorResourceByName(ThemeConstants.SUCCESS_COLOR)
                ?: internalSuccessColor

        val accentColor =
            manager.getColor(darkTheme, ThemeConstants.ACCENT_COLOR)
                ?: Managers.resourceManager.getColorResourceByName(ThemeConstants.ACCENT_COLOR)
                ?: internalAccentColor

        val neutralColor =
            manager.getColor(darkTheme, ThemeConstants.NEUTRAL_COLOR)
                ?: Managers.resourceManager.getColorResourceByName(ThemeConstants.NEUTRAL_COLOR)
                ?: internalNeutralColor

        // This is the only entry in the palette whose internal default changes with the mode.
        val topIconsColor =
            manager.getColor(darkTheme, ThemeConstants.TOP_ICONS_COLOR)
                ?: Managers.resourceManager.getColorResourceByName(ThemeConstants.TOP_ICONS_COLOR)
                ?: internalTopIconsColor(darkTheme)

        val buttonTextColor =
            manager.getColor(darkTheme, ThemeConstants.BUTTON_TEXT_COLOR)
                ?: Managers.resourceManager.getColorResourceByName(ThemeConstants.BUTTON_TEXT_COLOR)
                ?: internalButtonTextColor

        // FphiTheme places this palette in LocalDesignColorsPalette, so content reads these colors
        // from there rather than from MaterialTheme.colorScheme.
        return DesignColorsPalette(
            success = successColor,
            neutral = neutralColor,
            accent = accentColor,
            topIcons = topIconsColor,
            buttonTextColor = buttonTextColor
        )

    }

    /**
     * Entry point for themed content, and the only caller of createColorsPalette. darkTheme
     * follows the system setting unless the caller passes a value, and it selects both the
     * manager's color set and the scheme builder.
     */
    @Composable
    fun FphiTheme(
        darkTheme: Boolean = isSystemInDarkTheme(), // Default parameter based on system theme
        content: @Composable () -> Unit
    ) {
        // Ensure sdkResources is correctly updated
        ThemeConstants.sdkResources = Managers.resourceManager.sdkResources

        // Both branches perform the same four lookups and differ only in the builder. Slots not
        // set here, such as surface or onPrimary, take the defaults of darkColorScheme or
        // lightColorScheme.
        val colorScheme: ColorScheme = if (darkTheme) {
            val primaryColor =
                Managers.externalCustomizationManager.getColor(darkTheme, PRIMARY_COLOR)
                    ?: Managers.resourceManager.getColorResourceByName(PRIMARY_COLOR)
                    ?: internalSelphiPrimaryColor

            val secondaryColor =
                Managers.externalCustomizationManager.getColor(darkTheme, SECONDARY_COLOR)
                    ?: Managers.resourceManager.getColorResourceByName(SECONDARY_COLOR)
                    ?: internalSecondaryColor

            val errorColor =
                Managers.externalCustomizationManager.getColor(darkTheme, ERROR_COLOR)
                    ?: Managers.resourceManager.getColorResourceByName(ERROR_COLOR)
                    ?: internalErrorColor

            // Background is the only one of these four colors whose internal default takes
            // darkTheme.
            val backgroundColor =
                Managers.externalCustomizationManager.getColor(darkTheme, BACKGROUND_COLOR)
                    ?: Managers.resourceManager.getColorResourceByName(BACKGROUND_COLOR)
                    ?: internalBackgroundColor(darkTheme)

            darkColorScheme(
                primary = primaryColor,
                secondary = secondaryColor,
                background = backgroundColor,
                error = errorColor
            )

        } else {

            val primaryColor =
                Managers.externalCustomizationManager.getColor(darkTheme, PRIMARY_COLOR)
                    ?: Managers.resourceManager.getColorResourceByName(PRIMARY_COLOR)
                    ?: internalSelphiPrimaryColor

            val secondaryColor =
                Managers.externalCustomizationManager.getColor(darkTheme, SECONDARY_COLOR)
                    ?: Managers.resourceManager.getColorResourceByName(SECONDARY_COLOR)
                    ?: internalSecondaryColor

            val errorColor =
                Managers.externalCustomizationManager.getColor(darkTheme, ERROR_COLOR)
                    ?: Managers.resourceManager.getColorResourceByName(ERROR_COLOR)
                    ?: internalErrorColor

            // Same fallback as in the dark branch; the manager receives false here, so it can
            // return a different light-mode value.
            val backgroundColor =
                Managers.externalCustomizationManager.getColor(darkTheme, BACKGROUND_COLOR)
                    ?: Managers.resourceManager.getColorResourceByName(BACKGROUND_COLOR)
                    ?: internalBackgroundColor(darkTheme)

            lightColorScheme(
                primary = primaryColor,
                secondary = secondaryColor,
                background = backgroundColor,
                error = errorColor
            )
        }

        // Text colors have no slot in the ColorScheme here; they reach content only through the
        // Typography that DesignTypography builds.
        val titleTextColor =
            Managers.externalCustomizationManager.getColor(darkTheme, TITLE_TEXT_COLOR)
                ?: Managers.resourceManager.getColorResourceByName(TITLE_TEXT_COLOR)
                ?: internalTitleTextColor(darkTheme)

        val bodyTextColor =
            Managers.externalCustomizationManager.getColor(darkTheme, BODY_TEXT_COLOR)
                ?: Managers.resourceManager.getColorResourceByName(BODY_TEXT_COLOR)
                ?: internalBodyTextColor(darkTheme)

        val designTypography = DesignTypography(titleTextColor, bodyTextColor)
        // Uses the same manager and darkTheme as the scheme, so the palette matches the mode of
        // the ColorScheme.
        val colorsPalette = createColorsPalette(darkTheme, Managers.externalCustomizationManager)

        // MaterialTheme sits inside the provider, so content sees both the palette and the
        // Material theme.
        CompositionLocalProvider(LocalDesignColorsPalette provides colorsPalette) {
            // The corner radius comes from the external shape, then the resource dimension, then
            // internalButtonCorner, and each value is converted to dp. For example, an external
            // value of 12 gives 12.dp and skips the other two sources.
            val shape = DesignShape(
                Managers.externalCustomizationManager.getExternalShape()?.dp
                    ?: Managers.resourceManager.getDimension(BUTTONS_CORNER_DIMEN)?.dp
                    ?: internalButtonCorner.dp
            )
            MaterialTheme(
                colorScheme = colorScheme,
                shapes = shape.shapes,
                typography = designTypography.getTypography(),
                content = content
            )
        }
    }
}

/**
 * With the default null manager, this always returns the bundled family. A Napier debug line
 * records which branch was taken.
 */
@Composable
internal fun getDesignFontFamily(manager: ResourceManager? = null): FontFamily {
    val customFontFamily = manager?.getFontFamily()

    return if (customFontFamily != null) {
        Napier.d("Theme: Using custom FONT family")

        customFontFamily
    } else {
        Napier.d("Theme: Using default FONT family")

        // The four bundled files map to Normal, Light, SemiBold and ExtraBold, so text that asks
        // for ExtraBold gets fphi_font_bold.
        FontFamily(
            Font(
                resource = Res.font.fphi_font,
                weight = FontWeight.Normal
            ),
            Font(
                resource = Res.font.fphi_font_light,
                weight = FontWeight.Light
            ),
            Font(
                resource = Res.font.fphi_font_semibold,
                weight = FontWeight.SemiBold
            ),
            Font(
                resource = Res.font.fphi_font_bold,
                weight = FontWeight.ExtraBold
            )
        )
    }
}
