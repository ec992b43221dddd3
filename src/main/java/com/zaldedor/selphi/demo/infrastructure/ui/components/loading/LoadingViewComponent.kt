/*
 * Shows a loading overlay: a full-size layer of 70%-opaque white over the content, with a looping
 * Lottie animation centred on it in a 180 by 180 dp box. The overlay is drawn only while
 * showDialog is true. The preview renders it in the visible state.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldedor.selphi.demo.R

@Composable
fun LoadingViewComponent(
    modifier: Modifier,
    showDialog: Boolean
) {
    // Loads the animation from a raw resource and keeps it across recompositions. Its value is
    // read at each use, so the animation appears once loading has finished.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.anim_loading)
    )
    // This is set up before the showDialog check, so the loaded composition and its looping
    // playback state are kept while the overlay is hidden.
    val progress by animateLottieCompositionAsState(
        composition.value,
        iterations = LottieConstants.IterateForever
    )

    if (showDialog) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White.copy(alpha = 0.7f)),
            contentAlignment = Alignment.Center
        ) {
            LottieAnimation(
                composition = composition.value,
                progress = { progress },
                modifier = Modifier
                    .height(180.dp)
                    .width(180.dp)
            )
        }
    }
}

@Preview
@Composable
fun LoadingViewComponentPreview() {
    LoadingViewComponent(Modifier, true)
}
