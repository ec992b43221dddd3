/*
 * Shows the instruction screen that comes before a finger capture, picking the animation and texts
 * from the capture orientation. It reports a screen-view event on entry and another each time the
 * exit alert opens. The close actions open the alert. The alert's confirm path leads to onCancel
 * and the primary button leads to onContinue, both through trackButtonClick so that a button event
 * goes out first. A custom previous-tip view, when one is set, replaces the standard screen but
 * shares the same alert state.
 */
package com.zaldedor.phingers_component.ui.tip

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.design_system_kmp.screens.previousTip.PreviousTipScreen
import com.zaldedor.design_system_kmp.screens.previousTip.data.PreviousTipData
import com.zaldedor.design_system_kmp.views.dialogs.ExitAlertDialog
import com.zaldedor.phingers_component.R
import com.zaldedor.phingers_component.model.InternalCaptureOrientation
import com.zaldedor.phingers_component.model.PhingersCustomViewsInternal
import com.zaldedor.phingers_component.model.analytics.AnalyticsInfo
import com.zaldedor.phingers_component.model.analytics.EventData
import com.zaldedor.phingers_component.utils.trackButtonClick
import kotlinx.datetime.Clock

/**
 * Previous tip screen composable.
 * Shows an instructional screen with animation for the finger capture to perform.
 */
@Composable
fun PhingersPreviousTipView(
    captureOrientation: InternalCaptureOrientation,
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    sendEvent: (EventData) -> Unit
) {
    // Visibility of the exit alert
    val showAlert = rememberSaveable { mutableStateOf(false) }

    BackHandler(enabled = false) {
        if (!showAlert.value) {
            showAlert.value = true
        }
    }

    // Screen view event
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once when this composable enters composition, not on
        // recompositions, so the screen view is reported once per visit.
        sendEvent(
            EventData(
                time = Clock.System.now().toEpochMilliseconds(),
                type = EventType.SCREEN_VIEW,
                info = "PREVIOUS_TIP_SCREEN"
            )
        )
    }

    if (showAlert.value) {
        // This effect sits inside the branch, so it leaves composition when the alert closes and
        // starts again on the next opening: each opening sends one EXIT_ALERT_VIEW event.
        LaunchedEffect(Unit) {
            sendEvent(
                EventData(
                    time = Clock.System.now().toEpochMilliseconds(),
                    type = EventType.SCREEN_VIEW,
                    info = "EXIT_ALERT_VIEW"
                )
            )
        }
    }

    // The dialog is always composed, and showDialog alone decides whether it appears, driven by
    // the saveable flag so it survives configuration changes.
    ExitAlertDialog(
        showDialog = showAlert.value,
        onDismiss = {
            trackButtonClick(AnalyticsInfo.CLOSE_BUTTON, sendEvent) {
                showAlert.value = false
            }
        },
        onConfirm = {
            trackButtonClick(AnalyticsInfo.CONTINUE_BUTTON, sendEvent, onCancel)
            showAlert.value = false
        }
    )


    // The data is built on every composition, even when a custom view is used, because
    // stringResource must be read during composition. As a when expression it has to cover every
    // orientation.
    val previousTipData =
        when (captureOrientation) {
            // For LEFT the data uses the left animation, description and title with the shared tip
            // message. For THUMB_PORTRAIT, below, the data also swaps in a thumb-specific message.
            InternalCaptureOrientation.LEFT ->
                PreviousTipData(
                    animationName = "phingers_anim_left",
                    animationDescription = stringResource(id = R.string.phingers_component_tip_anim_left_desc),
                    title = stringResource(id = R.string.phingers_component_tip_left_title),
                    description = stringResource(id = R.string.phingers_component_tip_message),
                    mainButtonText = stringResource(id = R.string.phingers_component_tip_button),
                )

            InternalCaptureOrientation.RIGHT ->
                PreviousTipData(
                    animationName = "phingers_anim_right",
                    animationDescription = stringResource(id = R.string.phingers_component_tip_anim_right_desc),
                    title = stringResource(id = R.string.phingers_component_tip_right_title),
                    description = stringResource(id = R.string.phingers_component_tip_message),
                    mainButtonText = stringResource(id = R.string.phingers_component_tip_button),
                )

            InternalCaptureOrientation.THUMB_PORTRAIT ->
                PreviousTipData(
                    animationName = "phingers_anim_thumb",
                    animationDescription = stringResource(id = R.string.phingers_component_tip_anim_thumb_desc),
                    title = stringResource(id = R.string.phingers_component_tip_thumb_title),
                    description = stringResource(id = R.string.phingers_component_tip_thumb_message),
                    mainButtonText = stringResource(id = R.string.phingers_component_tip_button),
                )
        }

    // Custom implementation
    val previousTip = PhingersCustomViewsInternal.customViews?.previousTip
    // A registered custom view takes precedence, and then previousTipData goes unused. Both
    // branches wire the same continue and close tracking.
    if (previousTip != null) {
        previousTip.Content(
            onPrimaryClick = { trackButtonClick(AnalyticsInfo.CONTINUE_BUTTON, sendEvent, onContinue) },
            onSecondaryClick = {
                trackButtonClick(AnalyticsInfo.CLOSE_BUTTON, sendEvent) {
                    // The close path only ever sets the flag to true, so repeated clicks while the
                    // alert shows leave the state unchanged.
                    if (!showAlert.value) {
                        showAlert.value = true
                    }
                }
            }
        )

    } else {

        PreviousTipScreen(
            data = previousTipData,
            onButtonClicked = { trackButtonClick(AnalyticsInfo.CONTINUE_BUTTON, sendEvent, onContinue) },
            onClose = {
                trackButtonClick(AnalyticsInfo.CLOSE_BUTTON, sendEvent) {
                    if (!showAlert.value) {
                        showAlert.value = true
                    }
                }
            },
        )

    }

}
