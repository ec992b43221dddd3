/*
 * Builds Lottie dynamic properties that recolor shape layers named after a color role and a
 * percentage. getDynamicProperties walks every role and percentage pair, asks getLerpColor for a
 * color, and applies it to the fill and stroke of the matching layer. getLerpColor picks the base
 * color by role name and passes it to ColorManager.lerp with the fraction.
 */
package com.zaldedor.design_system_kmp.views.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import io.github.alexzhirkevich.compottie.dynamic.LottieDynamicProperties
import io.github.alexzhirkevich.compottie.dynamic.rememberLottieDynamicProperties

class DesignAnimations(private val colorManager: ColorManager) {

    @Composable
    fun getDynamicProperties(
        primary100: Color,
        success100: Color,
        error100: Color,
        neutral100: Color,
        accent100: Color
    ): LottieDynamicProperties {
        val animations = listOf("primary", "success", "error", "neutral", "accent")
        val range = PERCENTAGE_1..PERCENTAGE_100
        // Five roles times 100 percentages gives 500 layers to configure.
        val totalAnimations = range.count() * animations.size

        // The builder is remembered and keyed on every input color and on this instance, so it is
        // rebuilt only when one of them changes.
        return rememberLottieDynamicProperties(
            builder = remember(
                totalAnimations,
                range,
                animations,
                this,
                primary100,
                success100,
                error100,
                neutral100,
                accent100
            ) {
                {
                    // Each block of 100 indices maps to one role, in list order. For example,
                    // index 150 gives animations[1], "success", with percentage 1 + 50 = 51.
                    repeat(totalAnimations) { index ->
                        val animationName = animations[index / range.count()]
                        val porcentage = range.first + (index % range.count())

                        val colorLerp =
                            getLerpColor(
                                primary100,
                                success100,
                                error100,
                                neutral100,
                                accent100,
                                animationName,
                                porcentage / PERCENTAGE_100.toFloat()
                            )

                        // That pair targets the layer "anim_color_success_51", with a fraction of
                        // 0.51. The "**" key paths match every nested element.
                        shapeLayer(
                            "anim_color_${animationName}_$porcentage",
                            "**"
                        ) {
                            fill("**") {
                                color { colorLerp }
                            }
                            stroke("**") {
                                color { colorLerp }
                            }
                        }
                    }
                }
            }
        )
    }

    private fun getLerpColor(
        colorPrimary100: Color,
        colorSuccess100: Color,
        colorDanger100: Color,
        colorNeutral100: Color,
        accentPrimary100: Color,
        animationName: String,
        porcentage: Float
    ): Color {
        // Names other than the five listed fall back to white, but getDynamicProperties passes
        // only those five.
        return when (animationName) {
            "success" -> colorManager.lerp(colorSuccess100, porcentage)
            "accent" -> colorManager.lerp(accentPrimary100, porcentage)
            "primary" -> colorManager.lerp(colorPrimary100, porcentage)
            "error" -> colorManager.lerp(colorDanger100, porcentage)
            "neutral" -> colorManager.lerp(colorNeutral100, porcentage)
            else -> Color.White
        }
    }

    companion object {
        private const val PERCENTAGE_1: Int = 1
        private const val PERCENTAGE_100: Int = 100
    }
}
