/*
 * Animates a determinate progress indicator from empty to full over a fixed duration and reports
 * the end value through a callback. Each composable saves a target that starts at 0, and a
 * LaunchedEffect sets it to 1 after the first composition. animateFloatAsState then tweens toward
 * that target, and the indicator reads the animated value through a lambda. The circular variant
 * draws only while visible and eases out; the linear one moves at constant speed and takes an
 * optional callback.
 */
package com.zaldedor.design_system_kmp.views.progress

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressIndicator(
    visible: Boolean,
    modifier: Modifier = Modifier,
    durationMillis: Int = 2000,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 12.dp,
    output: (Float) -> Unit
) {
    // The progress state exists only inside this branch, so it is remembered only while visible is
    // true.
    if (visible) {
        // The saved target stays 1 after recreation, so the animation restarts already full and
        // output is not called again.
        var progress by rememberSaveable { mutableFloatStateOf(0.0f) }
        // finishedListener receives the final animated value, 1.0f after the tween completes.
        val animatedProgress by animateFloatAsState(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = 0,
                easing = LinearOutSlowInEasing
            ),
            label = "",
            finishedListener = output
        )
        CircularProgressIndicator(
            progress = { animatedProgress },
            modifier = modifier.fillMaxSize(),
            color = color,
            strokeWidth = strokeWidth,
        )

        // Start animating towards full progress once shown
        LaunchedEffect(Unit) {
            // Moving the target from 0 to 1 starts the tween, which by default runs for 2000 ms.
            progress = 1.0f
        }
    }
}

@Composable
fun LinearProgressIndicator(
    modifier: Modifier = Modifier,
    durationMillis: Int = 5000,
    color: Color = MaterialTheme.colorScheme.primary,
    height: Dp = 4.dp,
    output: ((Float) -> Unit)? = null
) {
    var progress by rememberSaveable { mutableFloatStateOf(0.0f) }
    // The wrapper lambda skips the callback when output is null.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = durationMillis,
            delayMillis = 0,
            easing = LinearEasing
        ),
        label = "",
        finishedListener = { output?.invoke(it) }
    )
    LinearProgressIndicator(
        progress = { animatedProgress },
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        color = color,
    )
    // Start animating towards full progress on first composition
    LaunchedEffect(Unit) {
        // With the default 5000 ms duration, the bar is half full after 2500 ms.
        progress = 1.0f
    }
}
