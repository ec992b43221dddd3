/*
 * Draws a full-screen failure result with ConstraintLayout: a Lottie failure animation near the
 * top, the caller's failure message under it, and a retry button fixed to the bottom edge. The
 * caller owns the message and the retry callback; the component keeps no state of its own beyond
 * the animation's loading and playback. String-resource test tags mark each of the three parts for
 * UI tests.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.result

import androidx.compose.foundation.layout.fillMaxSize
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
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes.TitleText

/**
 * Share of the screen height given to the animation; on an 800dp-tall screen the animation is 800
 * * 0.4 = 320dp high.
 */
private const val SIZE_RATIO = 0.4

@Composable
fun ResultFailureComponent(
    modifier: Modifier,
    failureTypeText: String,
    retryAction: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize()
    ) {
        // The composition is parsed from the raw resource asynchronously, so its value is null
        // until loading finishes.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_failure))
        // With default arguments the composition plays once and the progress value stays at its
        // final frame.
        val progress by animateLottieCompositionAsState(composition.value)
        // Reads the height from the current configuration, so it is recomputed when the
        // configuration changes.
        val animHeight = LocalConfiguration.current.screenHeightDp * SIZE_RATIO
        val (anim, text, button) = createRefs()
        LottieAnimation(
            composition = composition.value,
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 140.dp, end = 16.dp)
                .constrainAs(anim) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .height(animHeight.dp)
                .size(332.dp)
                .testTag(stringResource(id = R.string.result_state_lottie_animation)),
            contentScale = ContentScale.Crop
        )

        TitleText(
            text = failureTypeText,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(text) {
                    // Chaining the text to the animation's bottom keeps the message directly under
                    // it whatever height the animation takes.
                    top.linkTo(anim.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(stringResource(id = R.string.result_state_text))
        )

        CustomizableColorButton(
            text = stringResource(R.string.result_state_retry_text_button),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                )
                .constrainAs(button) {
                    // The button is anchored only to the parent, so it stays at the bottom no
                    // matter how tall the content above it is.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(stringResource(id = R.string.result_state_button)), onClick = retryAction,
        )
    }
}

/**
 * Renders with an empty message and a no-op retry, so only the animation and the button show.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ResultFailurePreview() {
    ResultFailureComponent(modifier = Modifier, failureTypeText = "", {})
}
