/*
 * Plays a Lottie animation as an Image, taking its JSON from the resource manager, then from a
 * caller-supplied string, then from a bundled file. Playback progress drives the painter and, for
 * single runs, triggers the end callback, while theme colors are passed to the painter as dynamic
 * properties.
 */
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
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

import org.jetbrains.compose.resources.ExperimentalResourceApi

@OptIn(ExperimentalResourceApi::class)
@Composable
fun AnimationView(
    modifier: Modifier = Modifier,
    animationName: String? = null,
    contentDescription: String? = null,
    iterateForever: Boolean = true,
    onAnimationEnd: (() -> Unit)? = null,
    animationJson: String? = null
) {

    // Keyed on animationName, so the resource is looked up again when the name changes.
    val byteArray = remember(animationName) { mutableStateOf(Managers.resourceManager.getAnimation(animationName)) }

    // Sources are tried in order: resource manager bytes, then animationJson, then
    // files/<animationName>.json. The composition is rebuilt when animationName or animationJson
    // changes.
    val composition = rememberLottieComposition(animationName, animationJson) {
        byteArray.value?.run {
            return@rememberLottieComposition LottieCompositionSpec.JsonString(this.decodeToString())
        }

        animationJson?.run {
            return@rememberLottieComposition LottieCompositionSpec.JsonString(this)
        }

        // An empty or missing named resource falls back to the default animation
        LottieCompositionSpec.JsonString(runCatching { Res.readBytes("files/$animationName.json") }.getOrNull()?.decodeToString()?.takeIf { it.isNotEmpty() }
            ?: Res.readBytes("files/fphi_anim_previous_tip_default.json").decodeToString())
    }

    // With iterateForever the animation runs 100 iterations rather than without end; otherwise it
    // plays once.
    val progress by animateLottieCompositionAsState(
        iterations = if (iterateForever) 100 else 1,
        composition = composition.value
    )

    // Re-runs on each progress change, so onAnimationEnd fires once progress reaches 1 in
    // single-run mode; in looping mode it is never called.
    LaunchedEffect(progress) {
        if (!iterateForever && progress >= 1f) {
            onAnimationEnd?.invoke()
        }
    }

    // Created anew on each recomposition; the five theme colors below are passed to its dynamic
    // properties.
    val animations = DesignAnimations(ColorManager())

    // A null contentDescription becomes an empty string.
    Image(
        painter = rememberLottiePainter(
            composition = composition.value,
            progress = {progress},
            dynamicProperties = animations.getDynamicProperties(
                MaterialTheme.colorScheme.primary,
                 LocalDesignColorsPalette.current.success,
                MaterialTheme.colorScheme.error,
                LocalDesignColorsPalette.current.neutral,
                LocalDesignColorsPalette.current.accent
            )
        ),
        contentDescription = contentDescription ?: "",
        modifier = modifier,
    )
}
