package com.zaldedor.design_system_kmp.views.animation

import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.resources.Res
import com.zaldedor.design_system_kmp.theme.LocalDesignColorsPalette
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import org.jetbrains.compose.resources.ExperimentalResourceApi

/**
 * Composable view to display animations based on a progress value.
 *
 * @param progress Animation progress value (from 0.0 to 1.0).
 * @param modifier Modifier to define this view's layout, style, or behavior.
 * @param animationName Animation name if it is in the resources folder (Optional).
 * @param animationJson Animation JSON as a String (Optional).
 * @param contentDescription Description of the content for accessibility.
 * @param onAnimationEnd Callback to be notified when the animation finishes.
 */
@OptIn(ExperimentalResourceApi::class)
@Composable
fun ProgressAnimationView(
    progress: Float,
    modifier: Modifier = Modifier,
    animationName: String? = null,
    animationJson: String? = null,
    contentDescription: String? = null,
    onAnimationEnd: (() -> Unit)? = null
) {
    // A native animation provided by the resource manager takes precedence.
    val nativeAnimation = remember(animationName) { mutableStateOf(Managers.resourceManager.getAnimation(animationName)) }

    // Source order is the resource manager's bytes first, then the caller's JSON, then the bundled
    // file named after animationName.
    val composition by rememberLottieComposition(animationName, animationJson) {
        val nativeAnimationJson = nativeAnimation.value?.decodeToString()
        when {
            // Use the native animation
            nativeAnimationJson != null -> LottieCompositionSpec.JsonString(nativeAnimationJson)

            // Use the JSON provided by the caller
            animationJson != null -> LottieCompositionSpec.JsonString(animationJson)

            // Default path: use a common KMP resource, falling back to the default animation if empty
            else -> {
                // An empty bundled file falls back to the default tip animation instead of giving
                // Lottie an empty string.
                val json = animationName?.let { Res.readBytes("files/$it.json").decodeToString() }
                    ?.takeUnless { it.isEmpty() }
                    ?: Res.readBytes("files/fphi_anim_previous_tip_default.json").decodeToString()

                LottieCompositionSpec.JsonString(json)
            }
        }
    }

    // We notify the end of the animation when the completion progress is reached.
    LaunchedEffect(progress) {
        // This is keyed on progress, so the callback runs each time progress changes to a value at
        // or above 1. It does not repeat while progress stays at that value.
        if (progress >= 1f) {
            onAnimationEnd?.invoke()
        }
    }

    // Colors come from the current theme, so layers that follow the naming pattern track the
    // primary, success, error, neutral and accent palette.
    val lottieDynamicProperties = DesignAnimations(ColorManager()).getDynamicProperties(
        MaterialTheme.colorScheme.primary,
        LocalDesignColorsPalette.current.success,
        MaterialTheme.colorScheme.error,
        LocalDesignColorsPalette.current.neutral,
        LocalDesignColorsPalette.current.accent
    )

    // The painter reads progress through a lambda, so the frame shown follows the caller's value
    // and does not play on its own.
    Image(
        painter = rememberLottiePainter(
            composition = composition,
            progress = { progress },
            dynamicProperties = lottieDynamicProperties,
        ),
        contentDescription = contentDescription ?: "",
        modifier = modifier
    )
}
