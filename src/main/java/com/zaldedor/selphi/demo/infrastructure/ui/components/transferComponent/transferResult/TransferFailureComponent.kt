/*
 * Draws a full-screen failure result on a dark blue background: a back button at the top left, a
 * Lottie animation under it, a title under the animation and a retry button at the bottom.
 * ConstraintLayout references tie each child either to the parent or to the animation, so the
 * title moves with the animation's bottom edge. The two callbacks go straight to the two buttons.
 * Beyond the animation's composition and progress, the component keeps no state.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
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
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Blue700
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Typography
import com.zaldedor.selphi.demo.infrastructure.ui.theme.White

/**
 * The caller's modifier is applied first, and fillMaxSize and the background are chained after it.
 * Sizing passed in by the caller is therefore combined with filling the screen.
 */
@Composable
fun TransferFailureComponent(
    modifier: Modifier,
    onBackButtonClick: () -> Unit,
    onRetryClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Blue700)
    ) {
        // Each of the four references is used by exactly one constrainAs call below. A new child
        // placed in this layout needs its own reference added here.
        val (backButton, animation, title, retryButton) = createRefs()
        // The composition is loaded asynchronously and is null until it is ready. Until then
        // LottieAnimation draws nothing, and the title still links to the animation's bounds.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(
                R.raw.anim_transfer_failure
            ),
        )
        // With default arguments this plays the composition once, starting when it is loaded.
        // Progress goes from 0 to 1.
        val progress by animateLottieCompositionAsState(composition)

        // The configuration is read here so that the animation height is recomputed when the
        // screen height changes, for example on rotation.
        val configuration = LocalConfiguration.current

        // A 48dp tap target in the top-left corner, showing the white back arrow.
        IconButton(
            onClick = onBackButtonClick,
            modifier = Modifier
                .width(48.dp)
                .height(48.dp)
                .constrainAs(backButton) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .testTag(stringResource(R.string.test_transfer_result_back_button)),
            content = ComposableSingletons.lambda1
        )

        // Progress is passed as a lambda, so it is read when the animation draws rather than at
        // composition. The whole layout is not recomposed on every frame.
        LottieAnimation(
            composition,
            { progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 46.dp,
                    top = 120.dp,
                    end = 46.dp,
                )
                .constrainAs(animation) {
                    // The animation is centred horizontally and hangs from the parent's top. Its
                    // 120dp top padding provides the vertical offset, not a margin.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                // Animation takes 40% of the screen height
                .height((configuration.screenHeightDp * SIZE_RATIO).dp)
                .testTag(stringResource(R.string.test_transfer_result_lottie_animation)),
            contentScale = ContentScale.Inside
        )

        TitleText(
            text = stringResource(
                R.string.transfer_result_screen_failure_title_text
            ),
            style = Typography.headlineLarge,
            color = White,
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The 16dp gap is measured from the animation's bottom edge, which depends on
                    // its computed height.
                    top.linkTo(animation.bottom, margin = 16.dp)
                }
                .testTag(stringResource(R.string.test_transfer_result_title_text))
        )

        // Kotlin's uppercase() does not depend on the device locale, so the button label converts
        // the same way everywhere.
        CustomizableColorButton(
            text = stringResource(
                R.string.transfer_result_screen_retry_button_text
            ).uppercase(),
            containerColor = Blue400,
            fontColor = White,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
                .constrainAs(retryButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The button is anchored only at the bottom, with a 16dp margin. Because the
                    // title is anchored from above, a very short screen could make the two
                    // overlap.
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                }
                .testTag(stringResource(R.string.test_transfer_result_button)),
            onClick = onRetryClick
        )
    }
}

/**
 * The empty lambdas make both buttons do nothing in the preview. The bare Modifier companion adds
 * no constraints of its own.
 */
@Preview
@Composable
fun TransferFailureComponentPreview() {
    TransferFailureComponent(Modifier, {}, {})
}
