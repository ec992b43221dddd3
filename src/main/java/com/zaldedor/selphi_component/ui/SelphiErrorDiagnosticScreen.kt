/*
 * Shows a diagnostic screen for a SelphiError and reports a screen-view event when it enters
 * composition. Retry and close actions go through trackButtonClick, which receives the analytics
 * tag, sendEvent and the action. A custom errorDiagnostic view, when one is set, replaces the
 * default views. Otherwise a TIMEOUT error gets a timeout screen offering retry and close, and any
 * other error gets an internal-error screen offering close only.
 */
package com.zaldedor.selphi_component.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.screens.diagnostic.ErrorInternalScreen
import com.zaldedor.design_system_kmp.screens.diagnostic.ErrorTimeoutScreen
import com.zaldedor.design_system_kmp.views.BackHandler
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.model.SelphiCustomViewsInternal
import com.zaldedor.selphi_component.model.analytics.AnalyticsInfo
import com.zaldedor.selphi_component.model.analytics.EventData
import com.zaldedor.selphi_component.resources.timeoutDescriptionResource
import com.zaldedor.selphi_component.utils.trackButtonClick
import kotlinx.datetime.Clock
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun SelphiErrorDiagnosticScreen(
    error: SelphiError,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    sendEvent: (EventData) -> Unit,
) {
    val backHandler = BackHandler()
    // The back press calls onClose directly, without trackButtonClick.
    backHandler.OnBackPressed {
        onClose()
    }

    // Keyed on Unit, this runs once per entry into composition, so a later change to error sends
    // no new event.
    LaunchedEffect(Unit) {
        // For example, SelphiError.TIMEOUT maps to "TIMEOUT_DIAGNOSTIC_SCREEN", and every other
        // subtype maps to the internal-error name.
        val screenName = when (error) {
            is SelphiError.TIMEOUT -> "TIMEOUT_DIAGNOSTIC_SCREEN"
            else -> "INTERNAL_ERROR_DIAGNOSTIC_SCREEN"
        }
        // The event time is the current wall-clock time in epoch milliseconds.
        sendEvent(
            EventData(
                time = Clock.System.now().toEpochMilliseconds(),
                type = EventType.SCREEN_VIEW,
                info = screenName,
            )
        )
    }

    // Custom view
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = Color.Transparent,
    ) {
        // If customViews or errorDiagnostic is null, the safe-call chain yields null and the elvis
        // falls through to the default views below.
        SelphiCustomViewsInternal.customViews?.errorDiagnostic?.Content(
            error = error,
            onRetry = {
                trackButtonClick(
                    analyticsInfo = AnalyticsInfo.RETRY_BUTTON,
                    sendEvent = sendEvent,
                    action = onRetry
                )
            },
            onClose = {
                trackButtonClick(
                    analyticsInfo = AnalyticsInfo.CLOSE_BUTTON,
                    sendEvent = sendEvent,
                    action = onClose
                )
            }
        ) ?: when (error) { // Default Views
            is SelphiError.TIMEOUT -> {
                // Both descriptions read the same resource-manager key and fall back to the
                // bundled timeout string when getString returns null.
                ErrorTimeoutScreen(
                    onClose = {
                        trackButtonClick(
                            analyticsInfo = AnalyticsInfo.CLOSE_BUTTON,
                            sendEvent = sendEvent,
                            action = onClose
                        )
                    },
                    onRetry = {
                        trackButtonClick(
                            analyticsInfo = AnalyticsInfo.RETRY_BUTTON,
                            sendEvent = sendEvent,
                            action = onRetry
                        )
                    },
                    description = Managers.resourceManager.getString("selphi_component_timeout_desc") ?: stringResource(timeoutDescriptionResource()),
                    secondaryDescription = Managers.resourceManager.getString("selphi_component_timeout_desc") ?: stringResource(timeoutDescriptionResource()),
                )
            }

            else -> {
                // The internal-error screen receives no retry callback.
                ErrorInternalScreen(
                    onClose = {
                        trackButtonClick(
                            analyticsInfo = AnalyticsInfo.CLOSE_BUTTON,
                            sendEvent = sendEvent,
                            action = onClose
                        )
                    },
                )
            }
        }
    }
}
