/*
 * Builds a Poppins font family from two bundled font resources and uses it in a Material 3
 * Typography that AuthenticationDemoAndroidTheme installs; text styles not listed here keep
 * Material's defaults.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldedor.selphi.demo.R

// Set of Material typography styles to start with
val PoppinsRegularFont = Font(R.font.poppins_regular)
/**
 * The semibold file is registered as FontWeight.SemiBold so styles asking for that weight select
 * it, while the regular file takes Font's default normal weight.
 */
val PoppinsSemiboldFont = Font(R.font.poppins_semi_bold, FontWeight.SemiBold)

val PoppinsFontFamily = FontFamily(
    PoppinsRegularFont,
    PoppinsSemiboldFont
)

/**
 * Six styles are overridden, each pairing a size with a line height; for example headlineLarge
 * draws 24.sp SemiBold text on 32.sp lines.
 */
val Typography = Typography(
    headlineLarge = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = PoppinsFontFamily,
        lineHeight = 32.sp
    ),
    headlineMedium = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = PoppinsFontFamily,
        lineHeight = 27.sp
    ),
    headlineSmall = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = PoppinsFontFamily,
        lineHeight = 24.sp
    ),
    titleLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = PoppinsFontFamily,
        lineHeight = 21.sp
    ),

    titleMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = PoppinsFontFamily,
        lineHeight = 18.sp
    ),

    bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = PoppinsFontFamily,
        lineHeight = 16.sp
    )
)
