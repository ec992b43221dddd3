/*
 * Shows the voice-registration welcome screen, whose state comes from a Koin-provided view model.
 * On each resume the view model fetches the voice phrase, and the screen formats it into a string
 * resource for the body. Continue sends that formatted phrase to the view model, whose callback
 * decides which result route to open, if any. Loading and processing overlays follow the layout
 * and are driven by the view model's flags.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.voiceRegister

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.BackButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos.ZaldedorLogoAuthDark
import com.zaldedor.selphi.demo.infrastructure.ui.components.loading.LoadingViewComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing.ProcessingViewComponent
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultType
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Grey50
import org.koin.androidx.compose.koinViewModel

@Composable
fun WelcomeVoiceScreen(navController: NavController, originScreenRoute: String) {
    // The view model is taken from Koin, and its state holders are read below, so changes to them
    // recompose this screen.
    val welcomeVoiceViewModel = koinViewModel<WelcomeVoiceViewModel>()
    val isLoading = welcomeVoiceViewModel.isLoading.value
    // The resource id and its format argument both come from the view model, so the shown text
    // changes whenever either value changes.
    val voicePhrase = stringResource(
        welcomeVoiceViewModel.stringResource.intValue,
        welcomeVoiceViewModel.voicePhrase.value
    )
    val isValidating = welcomeVoiceViewModel.isValidating.value
    val processingIdentityUI = welcomeVoiceViewModel.processingIdentityUI.value

    // This runs on every resume, not just the first composition, so the phrase is fetched again
    // after returning from the phrase selector.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        welcomeVoiceViewModel.getVoicePhrase()
    }
    ConstraintLayout(
        modifier = Modifier
            .background(color = Grey50)
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Four constraint references are made here, and each one is bound to exactly one child
        // below.
        val (BackButtonRef, logoZaldedorRef, textWelcomeRef, buttonElementRef) = createRefs()
        BackButton(
            modifier = Modifier.constrainAs(BackButtonRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            navController = navController,
            testTagResId = R.string.test_voice_register_back_button,
            contentDescriptionResId = R.string.content_description_voice_register_back_button
        )
        // The logo is linked to both parent edges, which centres it horizontally at the top.
        ZaldedorLogoAuthDark(
            modifier = Modifier.constrainAs(logoZaldedorRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        WelcomeVoiceBody(
            modifier = Modifier.constrainAs(textWelcomeRef) {
                // The body hangs 36dp below the logo, so moving the logo also moves the body.
                top.linkTo(logoZaldedorRef.bottom, margin = 36.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            voicePhrase = voicePhrase,
            onSelectorClick = {
                navController.navigate(Destinations.VoicePhraseSelectorScreen.route)
            }
        )
        // The button stays enabled, so repeated taps are handled by the view model and not blocked
        // here.
        CustomizableColorButton(
            text = stringResource(id = R.string.text_welcome_voice_button),
            enabled = true,
            modifier = Modifier
                .constrainAs(buttonElementRef) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag(stringResource(id = R.string.test_voice_register_button)),
            onClick = {
                welcomeVoiceViewModel.onContinueButtonClick(voicePhrase) { isSuccess ->
                    if (isSuccess == null) return@onContinueButtonClick

                    if (isSuccess) {
                        // The result route is built from the base route, the origin route and the
                        // result type's value, joined by slashes.
                        navController.navigate(Destinations.ResultScreen.route + "/" + originScreenRoute + "/" + ResultType.SUCCESS.value)
                    } else {
                        navController.navigate(Destinations.ResultScreen.route + "/" + originScreenRoute + "/" + ResultType.REGISTER_FAILURE.value)
                    }
                }
            }
        )

    }
    // This is composed after the layout, so it can show regardless of what the layout contains.
    LoadingViewComponent(
        modifier = Modifier,
        showDialog = isLoading
    )
    ProcessingViewComponent(
        modifier = Modifier,
        visible = isValidating,
        ui = processingIdentityUI
    )

}
