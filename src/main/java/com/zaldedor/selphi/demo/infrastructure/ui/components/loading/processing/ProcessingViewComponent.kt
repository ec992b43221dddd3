/*
 * Shows a full-screen blue overlay while an identity is being processed, and shows nothing unless
 * it is visible and has UI data. The animation and text resources come from the
 * ProcessingIdentityUI argument. A looping Lottie animation is loaded from that raw resource. The
 * back button is swallowed while the overlay is visible. A logo sits at the top, and the
 * animation, a spacer and the text form one packed block below it. A preview renders the overlay
 * with sample resources.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos.ZaldedorLogoAuthLight
import com.zaldedor.selphi.demo.infrastructure.ui.components.textTypes.TitleText
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

@Composable
fun ProcessingViewComponent(
    modifier: Modifier,
    visible: Boolean,
    ui: ProcessingIdentityUI?
) {
    // Both conditions must hold. When hidden or when ui is null, nothing is emitted: no animation
    // is loaded, no back handler is registered and back navigation works as usual.
    if (visible && ui != null) {

        // The composition loads from the raw resource and stays null until it is ready, so the
        // animation area draws nothing until then.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(ui.animationRes)
        )

        // IterateForever loops the progress without end for as long as this branch stays composed.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever
        )

        // This handler exists only while the overlay is shown. Its empty body consumes back
        // presses, so the user cannot leave the screen while processing runs.
        BackHandler(enabled = true) {
            // Nothing on purpose
        }

        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .background(blue400)
        ) {

            val (logo, lottie, spacer, text) = createRefs()

            // A packed chain keeps the three items together as one block. The chain's ends are the
            // animation's top, linked to the logo's bottom, and the text's bottom, linked to the
            // parent's bottom. So the block is centred in the space below the logo.
            createVerticalChain(
                lottie, spacer, text,
                chainStyle = ChainStyle.Packed
            )

            ZaldedorLogoAuthLight(
                modifier = Modifier
                    .constrainAs(logo) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .testTag(stringResource(R.string.test_identity_validation_logo))
            )

            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .constrainAs(lottie) {
                        top.linkTo(logo.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .size(340.dp)
                    .testTag(stringResource(R.string.test_identity_validation_lottie_animation))
            )

            // The spacer has no vertical link of its own. Its position comes only from the chain,
            // and it gives a fixed 40dp gap between the animation and the text.
            Spacer(
                modifier = Modifier
                    .height(40.dp)
                    .constrainAs(spacer) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )

            TitleText(
                text = stringResource(
                    id = ui.textRes
                ),
                color = white,
                modifier = Modifier
                    .constrainAs(text) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .testTag(stringResource(R.string.test_identity_validation_text_description))
            )
        }
    }
}


/**
 * The preview passes visible true and a non-null ui, which is the only case that draws anything.
 */
@PreviewNexus
@Composable
fun ProcessingViewComponentPreview() {
    ProcessingViewComponent(
        modifier = Modifier,
        visible = true,
        ui = ProcessingIdentityUI(
            animationRes = R.raw.anim_validating_identity_face,
            textRes = R.string.text_identity_register_description_text
        )
    )
}
