package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.CustomizableColorButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.buttons.SecondaryButton
import com.zaldedor.selphi.demo.infrastructure.ui.components.dialogs.SimpleAlertDialog
import com.zaldedor.selphi.demo.infrastructure.ui.components.rgpd.RGPDTitleText
import com.zaldedor.selphi.demo.infrastructure.ui.components.zaldedorLogos.ZaldedorLogoLight
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import com.zaldedor.selphi.demo.infrastructure.ui.theme.Blue700
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white
import org.koin.androidx.compose.koinViewModel

/**
 * Terms screen: logo, title and the terms text with its footer. In read mode the footer only goes
 * back; otherwise accepting goes on to the user data register and declining (after a confirmation)
 * deletes the data and goes back.
 */
@Composable
fun RGPDScreen(navController: NavController, readMode: Boolean) {
    val rgpdViewModel = koinViewModel<RGPDViewModel>()

    // Each flag navigates once and is cleared, so coming back to this screen does not repeat it.
    LaunchedEffect(rgpdViewModel.navigateToUserDataRegister.value) {
        if (rgpdViewModel.navigateToUserDataRegister.value) {
            rgpdViewModel.navigateToUserDataRegister.value = false
            navController.navigate(Destinations.UserDataRegisterScreen.route)
        }
    }
    LaunchedEffect(rgpdViewModel.shouldNavigateBack.value) {
        if (rgpdViewModel.shouldNavigateBack.value) {
            rgpdViewModel.shouldNavigateBack.value = false
            navController.popBackStack()
        }
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize().background(Blue700)) {
        val (imageRef, titleRef, textRef) = createRefs()
        // Company logo
        ZaldedorLogoLight(modifier = Modifier.constrainAs(imageRef, RGPDScreenLogoConstraints).size(width = 107.dp, height = 32.dp))
        // Title
        RGPDTitleText(
            title = stringResource(R.string.disclaimer_title_text),
            modifier = Modifier.constrainAs(titleRef, remember(imageRef) { RGPDScreenTitleConstraints(imageRef) })
        )
        // Authorization text
        DisclaimerContent(
            navController = navController,
            rgpdText = stringResource(R.string.rgpd_text),
            readMode = readMode,
            modifier = Modifier.constrainAs(textRef) {
                // The content is stretched from the title bottom to the parent bottom, so its
                // height is whatever the logo and title leave.
                top.linkTo(titleRef.bottom, 16.dp)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            },
            onAccept = { rgpdViewModel.onAcceptedDeclinedWithValue() },
            onDecline = { rgpdViewModel.onDeclineConfirmationClick() }
        )
    }
}

/**
 * The scrolling terms text above the footer, and the confirmation asked before a decline.
 */
@Composable
fun DisclaimerContent(
    navController: NavController,
    rgpdText: String,
    readMode: Boolean,
    modifier: Modifier,
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    val verticalScroll = rememberScrollState()
    val showDialog = remember { mutableStateOf(false) }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(white, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(16.dp)
    ) {
        val (disclaimerScrollText, filledButton) = createRefs()
        val testDisclaimerText = stringResource(R.string.test_disclaimer_text)
        // The text is stretched between the parent top and the footer top, and it scrolls when
        // it is taller than that space.
        HtmlText(
            text = rgpdText,
            modifier = Modifier.constrainAs(disclaimerScrollText) {
                top.linkTo(parent.top)
                bottom.linkTo(filledButton.top, 16.dp)
                height = Dimension.fillToConstraints
            }.verticalScroll(verticalScroll, enabled = true)
                .semantics { contentDescription = testDisclaimerText }
                .testTag(stringResource(R.string.test_disclaimer_scroll_text))
        )
        // Disclaimer buttons; decline only opens the dialog
        DisclaimerFooter(
            navController = navController,
            readMode = readMode,
            modifier = Modifier.constrainAs(filledButton) { bottom.linkTo(parent.bottom) }.fillMaxWidth(),
            verticalScroll = verticalScroll,
            onAccept = onAccept,
            onDecline = { showDialog.value = true }
        )
        // Confirm calls onDecline and then hides the dialog, while dismiss only hides it.
        SimpleAlertDialog(
            show = showDialog.value,
            onConfirmRequest = {
                onDecline()
                showDialog.value = false
            },
            onDismissRequest = { showDialog.value = false },
            dialogTitle = stringResource(R.string.disclaimer_alert_dialog_close_session_title),
            dialogBodyText = stringResource(R.string.disclaimer_alert_dialog_close_session_text),
            acceptButtonText = stringResource(R.string.disclaimer_alert_dialog_close_session_confirm)
        )
    }
}

/**
 * In read mode one button goes back. Otherwise decline and accept; accept is enabled once the
 * terms have been scrolled to their end.
 */
@Composable
fun DisclaimerFooter(
    navController: NavController,
    readMode: Boolean,
    modifier: Modifier,
    verticalScroll: ScrollState,
    onAccept: () -> Unit,
    onDecline: () -> Unit
) {
    if (readMode) {
        CustomizableColorButton(
            text = stringResource(R.string.text_confirmation),
            modifier = modifier.height(48.dp),
            onClick = { navController.popBackStack() }
        )
    } else {
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SecondaryButton(
                text = stringResource(R.string.disclaimer_confirm_decline_alert_option),
                fontColor = blue400,
                modifier = Modifier.weight(1f).height(48.dp),
                onClick = onDecline
            )
            CustomizableColorButton(
                text = stringResource(R.string.text_confirmation),
                enabled = !verticalScroll.canScrollForward,
                modifier = Modifier.weight(1f).height(48.dp),
                onClick = onAccept
            )
        }
    }
}

/**
 * Shows HTML text (headings, paragraphs, links) as styled text.
 */
@Composable
fun HtmlText(text: String, modifier: Modifier) {
    Text(text = AnnotatedString.fromHtml(text), modifier = modifier, style = typography.titleMedium)
}
