/*
 * Builds a Material 3 typography in which the body and label styles take the body color and the
 * title styles take the title color. Every style is centered and shares one font family. The font
 * family is looked up through Managers.resourceManager on each call, so getTypography can only run
 * inside composition.
 */
package com.zaldedor.design_system_kmp.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zaldedor.design_system_kmp.Managers

/**
 * Both colors are fixed at construction, so a change of theme colors needs a new instance.
 */
class DesignTypography(private val titleColor: Color, private val bodyColor: Color) {

    @Composable
    fun getTypography(): Typography {
        // This is resolved on every call rather than kept in the class, so each Typography gets
        // the font family the resource manager returns at that moment.
        val fontFamily = getDesignFontFamily(Managers.resourceManager)

        // Title sizes step down by 4 sp (28, 24, 20) and body sizes run 20, 16 and 14. labelMedium
        // matches bodyMedium's 16 sp but with Normal weight. Styles not set here keep the Material
        // defaults.
        return  Typography(
        bodyLarge = TextStyle(
            color = bodyColor,
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            fontFamily = fontFamily
        ),
        bodyMedium = TextStyle(
            color = bodyColor,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            fontFamily = fontFamily
        ),
        bodySmall = TextStyle(
            color = bodyColor,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            fontFamily = fontFamily
        ),
        labelMedium = TextStyle(
            color = bodyColor,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            fontFamily = fontFamily
        ),
        titleLarge = TextStyle(
            color = titleColor,
            fontWeight = FontWeight.SemiBold,
            fontSize = 28.sp,
            textAlign = TextAlign.Center,
            fontFamily = fontFamily
        ),
        titleMedium = TextStyle(
            color = titleColor,
            fontWeight = FontWeight.SemiBold,
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            fontFamily = fontFamily
        ),
        titleSmall = TextStyle(
            color = titleColor,
            fontWeight = FontWeight.SemiBold,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            fontFamily = fontFamily
        ),
    )}
}
