/*
 * Shows a success result: a Lottie animation from a raw resource plays above a success title, both
 * centered horizontally in a ConstraintLayout. The animation's height scales with the screen
 * height, and both views carry test tags read from string resources.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.result

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes.TitleText

@Composable
fun ResultSuccessComponent(modifier: Modifier) {
    ConstraintLayout(modifier = modifier) {
        // The composition loads from the raw resource and stays null until it is ready, so
        // LottieAnimation draws nothing at first.
        val animationResult by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_success))
        // With the default settings, progress runs from 0 to 1 once and then stops on the final
        // frame.
        val progress by animateLottieCompositionAsState(animationResult)
        // Gives screenHeightDp for sizing the animation, so an 800 dp screen yields 320 dp.
        val configuration = LocalConfiguration.current
        // The title's ref is anchored to the animation's ref, which keeps the title under the
        // animation whatever height the animation gets.
        val (lottie, subtitle) = createRefs()

        LottieAnimation(
            composition = animationResult,
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 140.dp,
                    end = 16.dp
                )
                .constrainAs(lottie) {
                    // Linking both sides to the parent centers the animation horizontally.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                // Animation height follows 40% of the screen height
                .height((configuration.screenHeightDp * 0.4).dp)
                .size(332.dp)
                .testTag(stringResource(R.string.result_state_lottie_animation)),
            contentScale = ContentScale.Crop
        )

        TitleText(
            text = stringResource(R.string.result_state_info_success_text),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(subtitle) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The title's top follows the animation's bottom, not the parent.
                    top.linkTo(lottie.bottom)
                }
                .testTag(stringResource(R.string.result_state_text))
        )
    }
}

@Composable
@Preview
fun ResultSuccessPreview() {
    // A bare Modifier sets no size, so the preview shows the layout at the size of its content.
    ResultSuccessComponent(Modifier)
}
