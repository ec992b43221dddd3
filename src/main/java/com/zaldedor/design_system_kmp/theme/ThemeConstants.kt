/*
 * Holds the resource names that the theme uses to look up colors, the corner dimension, the logo
 * and the fonts. Each name has an "sdk" form and an "fphi" form, and sdkResources chooses between
 * them. The choice is read from the resource manager when the object is first initialized.
 */
package com.zaldedor.design_system_kmp.theme

import androidx.compose.ui.text.font.FontWeight

import com.zaldedor.design_system_kmp.Managers

object ThemeConstants {

    private const val FPHI_FONT = "fphi_font"
    private const val FPHI_FONT_LIGHT = "fphi_font_light"
    private const val FPHI_FONT_BOLD = "fphi_font_bold"
    private const val FPHI_FONT_SEMIBOLD = "fphi_font_semibold"

    private const val SDK_FONT = "sdk_font"
    private const val SDK_FONT_LIGHT = "sdk_font_light"
    private const val SDK_FONT_BOLD = "sdk_font_bold"
    private const val SDK_FONT_SEMIBOLD = "sdk_font_semibold"

    /**
     * The name vals below read this flag only once, during initialization, so they keep the prefix
     * chosen at that moment even if the flag is assigned later.
     */
    var sdkResources: Boolean = Managers.resourceManager.sdkResources

    val PRIMARY_COLOR = if (sdkResources) "sdkPrimaryColor" else "fphiPrimaryColor"
    val SECONDARY_COLOR = if (sdkResources) "sdkSecondaryColor" else "fphiSecondaryColor"
    val BACKGROUND_COLOR = if (sdkResources) "sdkBackgroundColor" else "fphiBackgroundColor"
    val ERROR_COLOR = if (sdkResources) "sdkErrorColor" else "fphiErrorColor"
    val TITLE_TEXT_COLOR = if (sdkResources) "sdkTitleTextColor" else "fphiTitleTextColor"
    val BODY_TEXT_COLOR = if (sdkResources) "sdkBodyTextColor" else "fphiBodyTextColor"
    val SUCCESS_COLOR = if (sdkResources) "sdkSuccessColor" else "fphiSuccessColor"
    val NEUTRAL_COLOR = if (sdkResources) "sdkNeutralColor" else "fphiNeutralColor"
    val ACCENT_COLOR = if (sdkResources) "sdkAccentColor" else "fphiAccentColor"
    val TOP_ICONS_COLOR = if (sdkResources) "sdkTopIconsColor" else "fphiTopIconsColor"
    val BUTTON_TEXT_COLOR = if (sdkResources) "sdkButtonTextColor" else "fphiButtonTextColor"
    val BUTTONS_CORNER_DIMEN = if (sdkResources) "sdk_buttons_corner_dimen" else "fphi_buttons_corner_dimen"
    val FPHI_LOGO = if (sdkResources) "sdk_logo" else "fphi_logo"

    /**
     * The order matches designFontList, so entries with the same index belong together. For
     * example, index 2 pairs SemiBold with sdk_font_semibold or fphi_font_semibold.
     */
    val designFontWeightList = arrayOf(
        FontWeight.Normal, // fphi_font
        FontWeight.Light, // fphi_font_light
        FontWeight.SemiBold, // fphi_font_semibold
        FontWeight.Bold // fphi_font_bold
    )

    /**
     * The order is regular, light, semibold, bold, which matches the weights in
     * designFontWeightList.
     */
    val designFontList = if (sdkResources) arrayOf(
        SDK_FONT, SDK_FONT_LIGHT, SDK_FONT_SEMIBOLD, SDK_FONT_BOLD
    ) else arrayOf(
        FPHI_FONT, FPHI_FONT_LIGHT, FPHI_FONT_SEMIBOLD, FPHI_FONT_BOLD
    )

}
