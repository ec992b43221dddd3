/*
 * Shows the pre-enrollment tip screen once an intro animation has loaded. It uses a host-supplied
 * custom view when one is registered and the built-in PreviousTipScreen otherwise. Two one-shot
 * effects load the animation and emit the screen-view event. Continue and close clicks go through
 * the dispatch helpers, which record the click via the given event sink and then run the matching
 * action.
 */
package com.zaldedor.voice_component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.screens.previousTip.PreviousTipScreen
import com.zaldedor.design_system_kmp.screens.previousTip.data.PreviousTipData
import com.zaldedor.voice_component.data.result.EventData
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun VoicePreviousTipView(
    onContinue: () -> Unit,
    onCancel: () -> Unit,
    sendEvent: (EventData) -> Unit
) {
    // Stays null until the loader fills it, and nothing is drawn until then.
    var introAnimation = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, each effect runs once when the view enters composition.
    LaunchedEffect(Unit) {
        com.zaldedor.voice_component.IntroAnimationLoader(introAnimation).load()
    }

    LaunchedEffect(Unit) {
        PreviousTipScreenEventEmitter(sendEvent)()
    }

    if (introAnimation.value != null) {
        val previousTip = CustomViewsHolder.customViews?.previousTip
        if (previousTip != null) {
            // The custom branch uses the Deferred helper for continue and the plain one for close,
            // while the default branch does the reverse, though each pair calls trackClick
            // identically.
            previousTip.Content({
                sendEvent.dispatchContinueButtonDeferred(onContinue)
            }, {
                sendEvent.dispatchCloseButton(onCancel)
            })
        } else {
            // Each text prefers the resource manager's string and falls back to the bundled
            // resource when that returns null.
            PreviousTipScreen(
                data = PreviousTipData(
                    animationDescription = Managers.resourceManager.getString("voice_component_tip_animation_desc")
                        ?: stringResource(ComponentStringResources.tipAnimationDesc),
                    description = Managers.resourceManager.getString("voice_component_tip_message")
                        ?: stringResource(ComponentStringResources.tipMessage),
                    accessibilityDescription = Managers.resourceManager.getString("voice_component_tip_message_alt")
                        ?: stringResource(ComponentStringResources.tipMessageAlt),
                    mainButtonText = Managers.resourceManager.getString("voice_component_tip_button")
                        ?: stringResource(ComponentStringResources.tipButton),
                    title = Managers.resourceManager.getString("voice_component_tip_title")
                        ?: stringResource(ComponentStringResources.tipTitle),
                    animationJson = introAnimation.value,
                ),
                onButtonClicked = {
                    sendEvent.dispatchContinueButton(onContinue)
                },
                onClose = {
                    sendEvent.dispatchCloseButtonDeferred(onCancel)
                }
            )
        }
    }
}

/**
 * Each helper passes its AnalyticsInfo constant, the receiver sink and the action to trackClick.
 */
internal fun ((EventData) -> Unit).dispatchCloseButton(onCancel: () -> Unit) =
    AnalyticsClickTracker.trackClick(
        AnalyticsInfo.CLOSE_BUTTON,
        this,
        onCancel
    )

internal fun ((EventData) -> Unit).dispatchContinueButton(onContinue: () -> Unit) =
    AnalyticsClickTracker.trackClick(
        AnalyticsInfo.CONTINUE_BUTTON,
        this,
        onContinue
    )

/**
 * The Deferred helpers have the same body as their plain counterparts.
 */
internal fun ((EventData) -> Unit).dispatchCloseButtonDeferred(onCancel: () -> Unit) =
    AnalyticsClickTracker.trackClick(
        AnalyticsInfo.CLOSE_BUTTON,
        this,
        onCancel
    )

internal fun ((EventData) -> Unit).dispatchContinueButtonDeferred(onContinue: () -> Unit) =
    AnalyticsClickTracker.trackClick(
        AnalyticsInfo.CONTINUE_BUTTON,
        this,
        onContinue
    )
