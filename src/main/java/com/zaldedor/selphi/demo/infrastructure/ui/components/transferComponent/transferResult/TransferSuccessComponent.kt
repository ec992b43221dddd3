/*
 * Draws the transfer success screen as a full-size blue400 ConstraintLayout that stacks a Lottie
 * animation, a white title and a TransferSuccessDataCard from the bottom edge upward. The
 * recipient name and amount pass straight to the card, and the card's trailing action forwards to
 * onContinueClick. Each element gets a test tag from string resources so UI tests can locate it.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.transferComponent.transferResult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

@Composable
fun TransferSuccessComponent(
    modifier: Modifier,
    recipientName: String,
    amountTransferred: String,
    onContinueClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(blue400)
    ) {
        // The composition loads asynchronously from the raw resource and is null until ready, so
        // the animation draws nothing at first.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_transfer_success))
        // With default settings, progress plays from 0 to 1 once after loading and then holds the
        // last frame.
        val progress by animateLottieCompositionAsState(composition = composition)
        // This is read from the current configuration, so a rotation or resize recomposes with the
        // new height in dp.
        val screenHeight = LocalConfiguration.current.screenHeightDp

        // The chain is anchored only at the bottom: the card is pinned to the parent bottom, the
        // title sits above the card and the animation sits above the title. Nothing links to the
        // parent top.
        val (lottie, infoText, resultCard) = createRefs()

        // The animation takes 40% of the screen height
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(lottie) {
                    // Equal start and end margins center the animation. Its height is screenHeight
                    // times SIZE_RATIO, taken as dp, so a ratio of 0.5 on an 800dp screen would
                    // give 400dp.
                    start.linkTo(parent.start, margin = 46.dp)
                    end.linkTo(parent.end, margin = 46.dp)
                    bottom.linkTo(infoText.top, margin = 24.dp)
                }
                .height((screenHeight * SIZE_RATIO).dp)
                .testTag(stringResource(R.string.test_transfer_result_lottie_animation)),
            contentScale = ContentScale.Inside
        )

        val title = stringResource(R.string.transfer_result_screen_success_title_text)
        TitleText(
            title,
            color = white,
            modifier = Modifier
                .constrainAs(infoText) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // This keeps a 52dp gap between the title's bottom and the card's top.
                    bottom.linkTo(resultCard.top, margin = 52.dp)
                }
                .testTag(stringResource(R.string.test_transfer_result_title_text)),
            style = typography.headlineLarge
        )

        TransferSuccessDataCard(
            modifier = Modifier
                .constrainAs(resultCard) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The whole stack's vertical position derives from this 16dp bottom margin.
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                }
                .testTag(stringResource(R.string.test_transfer_result_card)),
            recipientName = recipientName,
            amountTransferred = amountTransferred
        ) {
            // This is the card's trailing lambda, which forwards the card's action to the caller.
            onContinueClick()
        }
    }
}

@Preview
@Composable
fun TransferSuccessComponentPreview() {
    // The preview uses sample values and a no-op callback.
    TransferSuccessComponent(
        modifier = Modifier,
        recipientName = "Marta",
        amountTransferred = "1500",
        onContinueClick = {}
    )
}
