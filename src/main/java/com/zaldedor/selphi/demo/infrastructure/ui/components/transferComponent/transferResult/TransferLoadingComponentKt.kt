/*
 * Shows a transfer-in-progress screen with a Lottie animation near the top and a title centred
 * below it. The title is constrained to the animation's bottom edge, so the animation's
 * screen-scaled height decides where the title sits.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes.TitleText
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

/**
 * Fraction of the screen height given to the animation, so an 800dp-tall screen yields a 320dp
 * animation.
 */
const val SIZE_RATIO = 0.4

@Composable
fun TransferLoadingComponent(
    modifier: Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        val (anim, title) = createRefs()

        // The composition loads asynchronously and is null until the raw resource is parsed, so
        // the animation area draws nothing at first.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.anim_transferring)
        )

        // With default arguments this plays the composition once and holds on its final frame
        // rather than looping.
        val progress by animateLottieCompositionAsState(composition)

        val configuration = LocalConfiguration.current

        // Test tags come from string resources so UI tests can look up the same identifiers.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 46.dp, top = 120.dp, end = 46.dp)
                .constrainAs(anim) {
                    // Linking both start and end centres the animation horizontally, inside the
                    // 46dp side padding.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .height(
                    (configuration.screenHeightDp * SIZE_RATIO).dp
                )
                .testTag(stringResource(id = R.string.test_transfer_result_lottie_animation)),
            contentScale = ContentScale.Inside
        )

        TitleText(
            modifier = Modifier
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The 16dp gap is measured from the animation's bottom, so the title moves
                    // down on taller screens.
                    top.linkTo(anim.bottom, 16.dp)
                }
                .testTag(stringResource(id = R.string.test_transfer_result_title_text)),
            text = stringResource(R.string.transferring_screen_title_info_text),
            style = typography.headlineMedium
        )
    }
}

@PreviewScreenSizes
@Preview(
    showSystemUi = true,
    showBackground = true
)
@Composable
fun TransferLoadingComponentPreview() {
    // A bare Modifier is enough here because the component applies fillMaxSize itself.
    TransferLoadingComponent(
        modifier = Modifier
    )
}
