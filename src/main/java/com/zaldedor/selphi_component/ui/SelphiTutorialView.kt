/*
 * Shows a three-page selfie tutorial and reports how the user moves through it as analytics
 * events. The composable first reads three bundled animation JSON files inside a coroutine. It
 * draws TutorialScreen only after all three are loaded. Tip texts come from the resource manager
 * when it has them, and otherwise from the bundled string resources. The close button, the
 * continue button and page navigation go through the private helpers below, which turn each action
 * into an EventData for sendEvent.
 */
package com.zaldedor.selphi_component.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.screens.tutorial.TutorialScreen
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialEvent
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialTipData
import com.zaldedor.selphi_component.model.analytics.AnalyticsInfo
import com.zaldedor.selphi_component.model.analytics.EventData
import com.zaldedor.selphi_component.resources.Res
import com.zaldedor.selphi_component.resources.selphi_tutorial_close_button_alt
import com.zaldedor.selphi_component.resources.selphi_tutorial_message_1
import com.zaldedor.selphi_component.resources.selphi_tutorial_message_1_anim_desc
import com.zaldedor.selphi_component.resources.selphi_tutorial_message_2
import com.zaldedor.selphi_component.resources.selphi_tutorial_message_2_anim_desc
import com.zaldedor.selphi_component.resources.selphi_tutorial_message_3
import com.zaldedor.selphi_component.resources.selphi_tutorial_message_3_anim_desc
import com.zaldedor.selphi_component.utils.trackButtonClick
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.Clock
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.stringResource

/**
 * The opt-in is needed for readResourceBytes, which reads files by their raw composeResources
 * path.
 */
@OptIn(InternalResourceApi::class)
@Composable
internal fun SelphiTutorialView(
    show: Boolean,
    onClose: () -> Unit,
    sendEvent: (eventData: EventData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before remember means that hiding the view drops the loaded animations from
    // composition, so showing it again reloads all three files.
    if (!show) return

    // Three null slots keep the check further down false until loading has finished, so nothing is
    // drawn on the first frames.
    val animationFiles = remember {
        mutableStateOf<List<String?>>(
            arrayListOf(
                null, null, null
            )
        )
    }

    // Keyed on Unit, this runs once each time the view enters composition. It replaces the whole
    // list in a single assignment, which causes exactly one recomposition. A file that decodes to
    // an empty string is stored as null.
    LaunchedEffect(Unit) {
        animationFiles.value = listOf(
            readResourceBytes("composeResources/com.zaldedor.selphi_component.resources/files/selphi_anim_tuto_m_1.json")
                .decodeToString().let { it.ifEmpty { null } },
            readResourceBytes("composeResources/com.zaldedor.selphi_component.resources/files/selphi_anim_tuto_m_2.json")
                .decodeToString().let { it.ifEmpty { null } },
            readResourceBytes("composeResources/com.zaldedor.selphi_component.resources/files/selphi_anim_tuto_m_3.json")
                .decodeToString().let { it.ifEmpty { null } }
        )
    }

    // Every file must be non-empty for the tutorial to render. For example, if only the second
    // file is empty, the list is [json, null, json], this check fails, and the view stays blank
    // for good.
    if (animationFiles.value.all { it != null }) {
        // Each text uses the resource manager's value when it returns a non-null string, and the
        // bundled resource with the same name otherwise. The order of the items sets the page
        // order.
        val items = listOf<TutorialTipData>(
            TutorialTipData(
                animationJson = animationFiles.value[0],
                description = Managers.resourceManager.getString("selphi_tutorial_message_1") ?: stringResource(Res.string.selphi_tutorial_message_1),
                animationDescription = Managers.resourceManager.getString("selphi_tutorial_message_1_anim_desc") ?: stringResource(Res.string.selphi_tutorial_message_1_anim_desc)
            ),
            TutorialTipData(
                animationJson = animationFiles.value[1],
                description = Managers.resourceManager.getString("selphi_tutorial_message_2") ?: stringResource(Res.string.selphi_tutorial_message_2),
                animationDescription = Managers.resourceManager.getString("selphi_tutorial_message_2_anim_desc") ?: stringResource(Res.string.selphi_tutorial_message_2_anim_desc)
            ),
            TutorialTipData(
                animationJson = animationFiles.value[2],
                description = Managers.resourceManager.getString("selphi_tutorial_message_3") ?: stringResource(Res.string.selphi_tutorial_message_3),
                animationDescription = Managers.resourceManager.getString("selphi_tutorial_message_3_anim_desc") ?: stringResource(Res.string.selphi_tutorial_message_3_anim_desc)
            )
        ).toImmutableList()

        // Close and continue both finish by calling onClose after tracking. The difference between
        // them is recorded only in the analytics event.
        TutorialScreen(
            dataList = items,
            accessibilityCloseButtonText = Managers.resourceManager.getString("selphi_tutorial_close_button_alt") ?: stringResource(Res.string.selphi_tutorial_close_button_alt),
            onClose = { trackCloseButton(sendEvent, onClose) },
            onContinue = { trackContinueButton(sendEvent, onClose) },
            onEvent = {
                trackTutorialEvent(sendEvent, it)
            },
            modifier = modifier
        )
    }
}

private fun trackCloseButton(sendEvent: (eventData: EventData) -> Unit, onClose: () -> Unit) {
    trackButtonClick(
        AnalyticsInfo.CLOSE_BUTTON,
        sendEvent,
        onClose
    )
}

/**
 * This is the same as trackCloseButton except for the analytics info passed. Continuing past the
 * last tip dismisses the view exactly as closing does.
 */
private fun trackContinueButton(sendEvent: (eventData: EventData) -> Unit, onClose: () -> Unit) {
    trackButtonClick(
        AnalyticsInfo.CONTINUE_BUTTON,
        sendEvent,
        onClose
    )
}

/**
 * Each event is stamped with the current wall-clock time in epoch milliseconds when it is handled.
 */
private fun trackTutorialEvent(
    sendEvent: (EventData) -> Unit,
    event: TutorialEvent,
) {
    // Forward and Previous are reported as button clicks with fixed labels. A page change is
    // reported as a screen view with its page number appended, so page 2 sends
    // "TUTORIAL_SCREEN_PAGE_2".
    when (event) {
        TutorialEvent.Forward -> sendEvent(
            EventData(
                Clock.System.now().toEpochMilliseconds(),
                EventType.BUTTON_CLICK,
                "FORWARD_BUTTON"
            )
        )

        TutorialEvent.Previous -> sendEvent(
            EventData(
                Clock.System.now().toEpochMilliseconds(),
                EventType.BUTTON_CLICK,
                "PREVIOUS_BUTTON"
            )
        )

        is TutorialEvent.PageChanged -> sendEvent(
            EventData(
                Clock.System.now().toEpochMilliseconds(),
                EventType.SCREEN_VIEW,
                "TUTORIAL_SCREEN_PAGE_" + event.page
            )
        )
    }
}
