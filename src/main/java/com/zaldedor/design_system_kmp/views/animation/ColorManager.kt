/*
 * Mixes white with a target color in sRGB, channel by channel including alpha, then converts back
 * to the target's color space; fraction 0 yields white and 1 yields the target.
 */
package com.zaldedor.design_system_kmp.views.animation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

class ColorManager {
    fun lerp(stop: Color, fraction: Float): Color {
        val start = Color.White.convert(ColorSpaces.Srgb)
        val end = stop.convert(ColorSpaces.Srgb)
        return Color(
            lerp(start.red, end.red, fraction),
            lerp(start.green, end.green, fraction),
            lerp(start.blue, end.blue, fraction),
            lerp(start.alpha, end.alpha, fraction),
            ColorSpaces.Srgb
        ).convert(stop.colorSpace)
    }

    /**
     * Linear: 0 and 8 at 0.25 give 2.
     */
    fun lerp(a: Float, b: Float, percent: Float) : Float {
        return a + (b - a) * percent;
    }
}
