/*
 * Shows a picker of biometric methods: a back button pinned to the top start, and a centred column
 * with a title, four method buttons and then either an info text or a tappable link to the
 * settings screen. All state comes from a BiometryViewModel that Koin supplies with the given
 * strategy as its parameter. The screen reads the view model's observable flags and forwards face
 * and voice taps to it. Settings are reloaded on every resume, so flags changed on the settings
 * screen show up on return, and a processing component is emitted after the layout while loading.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.biometry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.IBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.BackButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.IconTextButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing.ProcessingViewComponent
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy.RegisterBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun BiometryScreen(navController: NavController, strategy: IBiometryStrategy) {
    // parametersOf hands the strategy to the view model's Koin definition. Because koinViewModel
    // caches the instance in the current ViewModelStoreOwner, the parameter only matters when the
    // view model is first created, and recompositions reuse that same instance.
    val biometryViewModel: BiometryViewModel = koinViewModel { parametersOf(strategy) }

    // Each delegated read goes through a State, so composition subscribes to it. Any change made
    // by the view model, such as after getSettings, recomposes the parts that read the flag.
    val isFaceValidationEnabled by biometryViewModel.isFaceValidationEnabled
    val isFingerprintsValidationEnabled by biometryViewModel.isFingerprintsValidationEnabled
    val isPhraseValidationEnabled by biometryViewModel.isPhraseValidationEnabled
    val isBehaviorValidationEnabled by biometryViewModel.isBehaviorValidationEnabled
    val isSettingsTextInfoEnabled by biometryViewModel.isSettingsTextInfoEnabled
    val isSettingsNavigationTextInfoEnabled by biometryViewModel.isSettingsNavigationTextInfoEnabled
    val isLoading by biometryViewModel.isLoading
    val processingIdentityUI by biometryViewModel.processingIdentityUI
    // Only face and phrase count here; fingerprints and behavior flags are ignored. Example: face
    // true and phrase false gives true, while face true and phrase true gives false even when
    // fingerprints is disabled.
    val isAnyValidationNotEnabled = !isFaceValidationEnabled || !isPhraseValidationEnabled

    // Reload the settings every time the screen comes back to the foreground
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // ON_RESUME also fires when the screen first reaches the resumed state, so this single
        // call covers the initial load as well as returns from other screens.
        biometryViewModel.getSettings()
    }

    ConstraintLayout(
        modifier = Modifier
            .background(Color.White)
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            )
            .fillMaxSize()
    ) {
        // createRefs returns handles that are destructured into exactly the two constrained
        // children below.
        val (backButtonRef, columnRef) = createRefs()
        BackButton(
            modifier = Modifier
                .constrainAs(backButtonRef) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start)
                },
            navController,
            R.string.test_transfer_biometric_selector_back_button,
            R.string.content_description_biometry_button_back
        )
        Column(
            modifier = Modifier
                .constrainAs(columnRef) {
                    // The column is linked to all four parent edges and fills the size, so its
                    // content is centred in the whole area regardless of where the back button
                    // sits.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.text_biometry_identify_title),
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 40.dp
                    )
                    .testTag(stringResource(R.string.test_transfer_biometric_selector_title_text)),
                textAlign = TextAlign.Center,
                style = typography.headlineMedium,
            )
            // Enabled state follows the face flag from settings; a tap delegates to the view
            // model, which decides what the scan does through its strategy-driven logic.
            IconTextButton(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    )
                    .testTag(stringResource(R.string.test_transfer_biometric_selector_face_button)),
                text = R.string.text_biometry_button_face,
                icon = R.drawable.ic_face,
                onClick = {
                    biometryViewModel.launchScanFace()
                },
                enabled = isFaceValidationEnabled
            )
            // Enabled state follows the phrase flag, which is why the voice button and the link
            // condition above are tied to the same setting.
            IconTextButton(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    )
                    .testTag(stringResource(R.string.test_transfer_biometric_selector_voice_button)),
                text = R.string.text_biometry_button_voice,
                icon = R.drawable.ic_voice,
                onClick = {
                    biometryViewModel.launchScanVoice()
                },
                enabled = isPhraseValidationEnabled
            )
            IconTextButton(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    )
                    .testTag(stringResource(R.string.test_transfer_biometric_selector_fingerprints_button)),
                text = R.string.text_biometry_button_fingerprints,
                icon = R.drawable.ic_fingerprint,
                onClick = {

                },
                enabled = isFingerprintsValidationEnabled
            )
            IconTextButton(
                modifier = Modifier
                    .testTag(stringResource(R.string.test_transfer_biometric_selector_behavior_button)),
                text = R.string.text_biometry_button_behavior,
                icon = R.drawable.ic_behavior,
                onClick = {

                },
                enabled = isBehaviorValidationEnabled
            )
            // The info text takes priority: when it is enabled, the settings link is never shown,
            // even if some validations are disabled.
            if (isSettingsTextInfoEnabled) {
                Text(
                    text = stringResource(id = R.string.text_biometry_config),
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 40.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .testTag(stringResource(R.string.test_biometric_selector_settings_text)),
                    textAlign = TextAlign.Center,
                    style = typography.titleLarge
                )
            } else {
                // The link needs three things: info text off, navigation text on, and face or
                // phrase disabled. Example: info false, navigation true, face false shows it; with
                // face and phrase both true it is hidden.
                if (isSettingsNavigationTextInfoEnabled && isAnyValidationNotEnabled) {
                    val text1 = stringResource(id = R.string.text_identification_text)
                    val text2 = stringResource(id = R.string.text_identification_text_settings)
                    // Only text2 lies inside the annotation range. Taps on the leading text1 and
                    // its trailing space find no annotation and do nothing.
                    val annotatedText = buildAnnotatedString {
                        append("$text1 ")

                        // The tag and annotation pair is what the click handler looks up. Both
                        // must match the tag string queried below or taps will never navigate.
                        pushStringAnnotation(tag = "navigation", annotation = "settings")
                        withStyle(style = SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline)) {
                            append(text2)
                        }
                        // pop closes the annotation started by pushStringAnnotation; without it
                        // the range would run to the end of the string.
                        pop()
                    }
                    // The click offset is a character index into annotatedText. Querying with
                    // start equal to end returns the annotations covering that character, and
                    // firstOrNull yields null outside the link so nothing happens.
                    ClickableText(
                        text = annotatedText,
                        onClick = { offset ->
                            annotatedText.getStringAnnotations(tag = "navigation", start = offset, end = offset)
                                .firstOrNull()
                                ?.let {
                                    // Navigating pushes the settings screen. Coming back resumes
                                    // this screen, and the ON_RESUME effect reloads the flags to
                                    // reflect any change.
                                    navController.navigate(route = Destinations.SettingsScreen.route)
                                }
                        },
                        modifier = Modifier
                            .padding(
                                vertical = 12.dp
                            )
                            .align(Alignment.CenterHorizontally)
                            .testTag(stringResource(R.string.test_transfer_biometric_selector_settings_text_button)),
                        style = typography.titleMedium
                    )
                }
            }
        }
    }
    // The component is emitted as a sibling after the ConstraintLayout. It is made visible by
    // isLoading and shows whatever processingIdentityUI the view model currently holds.
    ProcessingViewComponent(
        modifier = Modifier,
        visible = isLoading,
        ui = processingIdentityUI
    )
}

/**
 * The preview wires a remembered NavController into a RegisterBiometryStrategy, with null as its
 * second argument, so the screen renders with the register flow's strategy.
 */
@Composable
@Preview(showBackground = true)
fun ScreenPreview() {
    val previewNavController = rememberNavController()
    BiometryScreen(previewNavController, RegisterBiometryStrategy(previewNavController, null))
}
