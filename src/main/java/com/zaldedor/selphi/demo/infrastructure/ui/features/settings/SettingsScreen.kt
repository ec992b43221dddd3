/*
 * Shows the settings screen, with all data and actions coming from a Koin-provided
 * SettingsViewModel built with the given biometry strategy. The model's state supplies the user's
 * name, the face and voice switch values, the voice phrase and a loading flag, and switch changes
 * go back to the model's setters. Three dialogs are driven by state: one whenever the model holds
 * an unregistered-biometry value, one from the model's min-selection flag, and a logout
 * confirmation kept locally. The phrase is fetched again on every resume, states refresh whenever
 * loading changes, and a processing overlay appears while loading.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.IBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.core.extensions.navigateAndClearBackStack
import com.zaldedor.selphi.demo.infrastructure.ui.components.dialogs.SimpleAlertDialog
import com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing.ProcessingIdentityUI
import com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing.ProcessingViewComponent
import com.zaldedor.selphi.demo.infrastructure.ui.components.settings.BodySettingsScreenComponent
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy.RegisterBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey100
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The NavController is used for back navigation, the body component and logout, while the strategy
 * is only passed on to the view model.
 */
@Composable
fun SettingsScreen(
    navController: NavController,
    strategy: IBiometryStrategy
) {
    // The strategy reaches the view model through Koin parameters, which apply only when the
    // instance is created; later recompositions get the same stored view model.
    val model: SettingsViewModel = koinViewModel(
        parameters = { parametersOf(strategy) }
    )
    // This flag lives in the screen rather than the model, because only the logout dialog uses it;
    // remember keeps it across recompositions.
    var showCloseSessionDialog by remember { mutableStateOf(false) }

    // The model picks the resource id and the phrase fills its format argument, so changing either
    // state recomposes the text passed to the body.
    val biometryNotRegisteredText = stringResource(
        model.stringResource.intValue,
        model.voicePhrase.value
    )

    // This runs on every resume, including returns from other screens, so a phrase changed
    // elsewhere is reloaded.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.getVoicePhrase()
    }

    // The key is the negated loading flag, so the effect restarts on first composition and on
    // every change of loading; for example, false to true turns the key from true to false, and
    // refreshStates runs again when loading ends.
    LaunchedEffect(key1 = model.isLoading.value.not()) {
        model.refreshStates()
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(grey100)
    ) {
        // The body is anchored at the top and the logout text at the bottom, independently of each
        // other.
        val (settingsItem, logoutText) = createRefs()
        BodySettingsScreenComponent(
            userName = model.userName.value,
            userSurname = model.userSurname.value,
            isFaceEnabled = model.faceEnabled.value,
            isVoiceEnabled = model.voiceEnabled.value,
            phrase = biometryNotRegisteredText,
            onIconButtonClick = {
                navController.popBackStack()
            },
            onFaceSwitchChanged = {
                model.setFaceEnabled(it)
            },
            onVoiceSwitchChanged = {
                model.setVoiceEnabled(it)
            },
            modifier = Modifier
                .constrainAs(settingsItem) {
                    // The body spans the full width from the top edge.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth(),
            navController = navController
        )
        Text(
            text = stringResource(R.string.settings_screen_button_text).uppercase(),
            modifier = Modifier
                .constrainAs(logoutText) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The logout text sits 32dp above the bottom, centred horizontally.
                    bottom.linkTo(parent.bottom, margin = 32.dp)
                }
                .clickable {
                    // The click only opens the confirmation; leaving the screen happens in the
                    // dialog's confirm action.
                    showCloseSessionDialog = true
                }
                .testTag(stringResource(id = R.string.test_settings_logout_text)),
            style = typography.titleLarge.copy(
                color = blue400,
                fontWeight = FontWeight.SemiBold
            )
        )
    }

    // Biometries that are not registered
    model.biometryNotRegistered.value?.let {
        // Visibility depends only on the value being non-null, so show is fixed at true. On
        // confirm, getBiometrySelected is called before the dismiss, and both buttons clear the
        // value through the same dismiss call.
        SimpleAlertDialog(
            show = true,
            onConfirmRequest = {
                model.getBiometrySelected()
                model.biometryNotRegisteredDialogDismiss()
            },
            onDismissRequest = {
                model.biometryNotRegisteredDialogDismiss()
            },
            dialogTitle = stringResource(it.titleText),
            dialogBodyText = stringResource(it.descText),
            acceptButtonText = stringResource(R.string.settings_screen_biometry_dialog_add_button_text)
        )
    }

    // No biometry selected
    SimpleAlertDialog(
        show = model.showMinBiometrySelectedDialog.value,
        onConfirmRequest = { model.minBiometrySelectedDialogDismiss() },
        onDismissRequest = { model.minBiometrySelectedDialogDismiss() },
        dialogTitle = stringResource(R.string.settings_screen_empty_selection_dialog_title_text),
        dialogBodyText = stringResource(R.string.settings_screen_empty_selection_dialog_description_text),
        acceptButtonText = stringResource(R.string.settings_screen_empty_selection_dialog_accept_button_text),
        shouldShowCancelButton = false
    )

    // Logout
    SimpleAlertDialog(
        show = showCloseSessionDialog,
        onConfirmRequest = {
            navController.navigateAndClearBackStack(Destinations.MainScreen.route)
        },
        onDismissRequest = {
            showCloseSessionDialog = false
        },
        dialogTitle = stringResource(R.string.settings_screen_close_session_dialog_title_text),
        dialogBodyText = stringResource(R.string.settings_screen_close_session_dialog_description_text),
        acceptButtonText = stringResource(R.string.settings_screen_close_session_dialog_accept_button_text)
    )

    // Visibility follows the same loading flag that restarts refreshStates above.
    ProcessingViewComponent(
        modifier = Modifier,
        visible = model.isLoading.value,
        ui = ProcessingIdentityUI(
            animationRes = R.raw.anim_validating_identity_face,
            textRes = R.string.text_identity_register_description_text
        )
    )
}

/**
 * Two separate NavControllers are remembered here, so navigation done by the strategy does not
 * move the screen's own controller.
 */
@Preview(showBackground = true)
@Composable
fun SettingsScreenPreview(){
    SettingsScreen(
        navController = rememberNavController(),
        strategy = RegisterBiometryStrategy(
            navController = rememberNavController(),
            null
        )
    )
}
