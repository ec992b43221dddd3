/*
 * Shows the tip screen before the selfie step. It loads a bundled JSON animation, then renders
 * either a host-supplied custom view or the default PreviousTipScreen, along with an exit
 * confirmation dialog and a tutorial overlay. Two saveable Boolean states, the exit-dialog flag
 * and the tutorial flag, are shared by the back handler, the private click helpers and the
 * dialogs. Each helper passes its action through trackButtonClick with an AnalyticsInfo tag and
 * sendEvent. Screen-view events come from LaunchedEffects keyed on those flags. Until the
 * animation text is stored, only the back handler and the tutorial-keyed effect are composed.
 */
package com.zaldedor.selphi_component.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.design_system_kmp.screens.previousTip.PreviousTipScreen
import com.zaldedor.design_system_kmp.screens.previousTip.data.PreviousTipData
import com.zaldedor.design_system_kmp.utils.resOrFallback
import com.zaldedor.design_system_kmp.views.BackHandler
import com.zaldedor.design_system_kmp.views.dialogs.ExitAlertDialog
import com.zaldedor.selphi_component.model.SelphiCustomViewsInternal
import com.zaldedor.selphi_component.model.analytics.AnalyticsInfo
import com.zaldedor.selphi_component.model.analytics.EventData
import com.zaldedor.selphi_component.resources.Res
import com.zaldedor.selphi_component.resources.selphi_tip_anim_desc
import com.zaldedor.selphi_component.resources.selphi_tip_button
import com.zaldedor.selphi_component.resources.selphi_tip_button_alt
import com.zaldedor.selphi_component.resources.selphi_tip_close_button_alt
import com.zaldedor.selphi_component.resources.selphi_tip_info_button_alt
import com.zaldedor.selphi_component.resources.selphi_tip_message
import com.zaldedor.selphi_component.resources.selphi_tip_message_alt
import com.zaldedor.selphi_component.resources.selphi_tip_move_anim_desc
import com.zaldedor.selphi_component.resources.selphi_tip_move_button
import com.zaldedor.selphi_component.resources.selphi_tip_move_message
import com.zaldedor.selphi_component.resources.selphi_tip_move_message_alt
import com.zaldedor.selphi_component.resources.selphi_tip_move_title
import com.zaldedor.selphi_component.resources.selphi_tip_title
import com.zaldedor.selphi_component.utils.trackButtonClick

import kotlinx.datetime.Clock

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
@Composable
internal fun SelphiPreviousTipView(
    isMoveAnim: Boolean,
    isAlt: Boolean,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    sendEvent: (EventData) -> Unit

) {

    // Starts as null, so the whole UI block below is skipped and nothing is drawn until the effect
    // stores the JSON. It is plain remember, so a recreated composition reads the file again.
    var anim by remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so it runs once per entry into composition; a later change of isMoveAnim does
    // not reload the file.
    LaunchedEffect(Unit) {
        // isMoveAnim true gives "selphi_anim_prev_tip_move", false gives "selphi_anim_prev_tip";
        // either is read from the module's files folder with a .json suffix.
        val fileName = "selphi_anim_prev_tip" + if(isMoveAnim) "_move"  else ""
        val bytes: ByteArray = readResourceBytes("composeResources/com.zaldedor.selphi_component.resources/files/$fileName.json")
        val json = bytes.decodeToString()
        // An empty file is stored as null rather than "", which keeps the screen blank instead of
        // handing empty JSON to the animation.
        anim = if (json.isNotEmpty()) json else null
    }

    // rememberSaveable keeps both dialog flags across configuration changes, so an open dialog
    // stays open.
    val showExitDialog = rememberSaveable { mutableStateOf(false) }
    val showTutorialDialog = rememberSaveable { mutableStateOf(false) }

    // Back never leaves the screen directly; it only opens the exit dialog, and presses while the
    // dialog is open change nothing.
    BackHandler().OnBackPressed {
        if (!showExitDialog.value) {
            showExitDialog.value = true
        }
    }

    // Fires PREVIOUS_TIP_SCREEN on first composition and again each time the tutorial flag returns
    // to false. Closing the tutorial therefore counts as a new view of the tip.
    LaunchedEffect(showTutorialDialog.value) {
        if(!showTutorialDialog.value) {
            sendEvent.invoke(
                EventData(
                    time = Clock.System.now().toEpochMilliseconds(),
                    type = EventType.SCREEN_VIEW,
                    info = "PREVIOUS_TIP_SCREEN")
            )
        }
    }

    anim?.let { animation ->

        val previousTipData = getPreviousTipData(isMoveAnim, animation)

        // Sits inside the loaded-animation block. A dialog opened by back before loading is logged
        // once the block first composes, and each later opening is logged again.
        LaunchedEffect(showExitDialog.value) {
            if(showExitDialog.value) {
                sendEvent.invoke(
                    EventData(
                        time = Clock.System.now().toEpochMilliseconds(),
                        type = EventType.SCREEN_VIEW,
                        info = "EXIT_ALERT_VIEW")
                )
            }
        }

        // Dismiss closes the dialog under the CLOSE_BUTTON tag. Confirm logs CONTINUE_BUTTON, runs
        // onCancel and then closes the dialog.
        ExitAlertDialog(
            showDialog = showExitDialog.value,
            onDismiss = { onBackClose(sendEvent, showExitDialog) },
            onConfirm = { onContinueAndClear(sendEvent, onCancel, showExitDialog) }
        )

        // A host-registered custom view takes precedence. It receives only the three callbacks,
        // not previousTipData, which is still built above.
        val customTutorialContent = SelphiCustomViewsInternal.customViews?.previousTip
        if(customTutorialContent != null) {
            customTutorialContent.Content(
                onContinueClick = {onContinueEvent(sendEvent, onContinue)},
                onCloseClick = {onCloseClick(sendEvent, showExitDialog)},
                onInfoClick = {onInfoClick(sendEvent, showTutorialDialog)}
            )
        }
        else {
            // The info button appears only when isAlt is true, whereas the custom view always
            // receives an info callback.
            PreviousTipScreen(
                data = previousTipData,
                onButtonClicked = {onContinueAction(sendEvent, onContinue)},
                onClose = { onCloseTipClick(sendEvent, showExitDialog) },
                showInfoButton = isAlt,
                onInfo = { onCloseRaised(sendEvent, showTutorialDialog) }
            )
        }

        // Always composed once the animation is ready, with visibility taken from the tutorial
        // flag. Its onClose clears that flag, which re-triggers the screen-view effect above.
        SelphiTutorialView(
            showTutorialDialog.value,
            onClose = { hideTutorial(showTutorialDialog) },
            sendEvent = sendEvent,
            Modifier
                .fillMaxSize()
        )
    }
}

/**
 * Chooses between the move and standard string sets, each looked up through resOrFallback with its
 * key name and generated resource. The three accessibility button texts use the same keys in both
 * branches.
 */
@Composable
private fun getPreviousTipData(isMove: Boolean, animationJson: String) : PreviousTipData {
    return if(isMove) {
        PreviousTipData(
            animationJson = animationJson,
            animationDescription = resOrFallback("selphi_tip_move_anim_desc", Res.string.selphi_tip_move_anim_desc),
            title = resOrFallback("selphi_tip_move_title", Res.string.selphi_tip_move_title),
            description = resOrFallback("selphi_tip_move_message", Res.string.selphi_tip_move_message),
            accessibilityDescription = resOrFallback("selphi_tip_move_message_alt", Res.string.selphi_tip_move_message_alt),
            mainButtonText = resOrFallback("selphi_tip_move_button", Res.string.selphi_tip_move_button),
            accessibilityMainButtonText = resOrFallback("selphi_tip_button_alt", Res.string.selphi_tip_button_alt),
            accessibilityCloseButtonText = resOrFallback("selphi_tip_close_button_alt", Res.string.selphi_tip_close_button_alt),
            accessibilityInfoButtonText = resOrFallback("selphi_tip_info_button_alt", Res.string.selphi_tip_info_button_alt)
        )
    }
    else {
        PreviousTipData(
            animationJson = animationJson,
            animationDescription = resOrFallback("selphi_tip_anim_desc", Res.string.selphi_tip_anim_desc),
            title = resOrFallback("selphi_tip_title", Res.string.selphi_tip_title),
            description = resOrFallback("selphi_tip_message", Res.string.selphi_tip_message),
            accessibilityDescription = resOrFallback("selphi_tip_message_alt", Res.string.selphi_tip_message_alt),
            mainButtonText = resOrFallback("selphi_tip_button", Res.string.selphi_tip_button),
            accessibilityMainButtonText = resOrFallback("selphi_tip_button_alt", Res.string.selphi_tip_button_alt),
            accessibilityCloseButtonText = resOrFallback("selphi_tip_close_button_alt", Res.string.selphi_tip_close_button_alt),
            accessibilityInfoButtonText = resOrFallback("selphi_tip_info_button_alt", Res.string.selphi_tip_info_button_alt)
        )
    }
}

/**
 * Logs INFO_BUTTON through trackButtonClick with an action that opens the tutorial; it is used by
 * the default screen.
 */
private fun onCloseRaised(onEvent: (EventData) -> Unit, showTutorialDialog: MutableState<Boolean>) {
    return trackButtonClick(AnalyticsInfo.INFO_BUTTON, onEvent) {
        showTutorialDialog.value = true
    }
}

/**
 * Same behaviour as onCloseRaised, wired to the custom view's info click.
 */
private fun onInfoClick(
    onEvent: (EventData) -> Unit,
    showTutorialDialog: MutableState<Boolean>,
) {
    return trackButtonClick(AnalyticsInfo.INFO_BUTTON, onEvent) {
        showTutorialDialog.value = true
    }
}

/**
 * Logs CLOSE_BUTTON with an action that opens the exit dialog only if it is not already shown;
 * used by the default screen.
 */
private fun onCloseTipClick(onEvent: (EventData) -> Unit, showExitDialog: MutableState<Boolean>) {
    return trackButtonClick(AnalyticsInfo.CLOSE_BUTTON, onEvent) {
        if (!showExitDialog.value) {
            showExitDialog.value = true
        }
    }
}

/**
 * Not tracked, so closing the tutorial is logged only through the screen-view effect.
 */
private fun hideTutorial(showTutorialDialog: MutableState<Boolean>) {
    showTutorialDialog.value = false
}

/**
 * Same behaviour as onCloseTipClick, wired to the custom view's close click.
 */
private fun onCloseClick(onEvent: (EventData) -> Unit, showExitDialog: MutableState<Boolean>) {
    trackButtonClick(
        AnalyticsInfo.CLOSE_BUTTON,
        onEvent
    ) {
        if (!showExitDialog.value) {
            showExitDialog.value = true
        }
    }
}

/**
 * Dismissing the exit dialog is logged under the same CLOSE_BUTTON tag as the close buttons, then
 * hides the dialog.
 */
private fun onBackClose(onEvent: (EventData) -> Unit, showExitDialog: MutableState<Boolean>) {
    trackButtonClick(
        AnalyticsInfo.CLOSE_BUTTON,
        onEvent
    ) {
        showExitDialog.value = false
    }
}

/**
 * Hands onContinue to trackButtonClick as the action under the CONTINUE_BUTTON tag.
 */
private fun onContinueAction(
    onEvent: (EventData) -> Unit,
    onContinue: () -> Unit
) {
    return trackButtonClick(AnalyticsInfo.CONTINUE_BUTTON, onEvent, onContinue)
}

/**
 * Same behaviour as onContinueAction, for the custom view.
 */
private fun onContinueEvent(
    onEvent: (EventData) -> Unit,
    onContinue: () -> Unit
) {
    return trackButtonClick(AnalyticsInfo.CONTINUE_BUTTON, onEvent, onContinue)
}

/**
 * The caller passes onCancel as onContinue here, so confirming the exit runs the cancel callback
 * under the CONTINUE_BUTTON tag.
 */
private fun onContinueAndClear(
    onEvent: (EventData) -> Unit,
    onContinue: () -> Unit,
    showExitDialog: MutableState<Boolean>
) {
    trackButtonClick(
        AnalyticsInfo.CONTINUE_BUTTON,
        onEvent,
        onContinue
    )
    // Cleared after trackButtonClick returns, so the dialog is hidden even though the cancel
    // callback has already run.
    showExitDialog.value = false
}
