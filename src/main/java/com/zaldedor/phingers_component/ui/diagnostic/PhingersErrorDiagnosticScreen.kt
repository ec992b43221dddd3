/*
 * Shows a full-screen diagnostic for a PhingersError and records a screen-view event when it first
 * appears. A host-registered custom error view is used if one exists; otherwise a timeout or an
 * internal-error screen is chosen by error type. Every retry and close click goes through
 * trackButtonClick with sendEvent before the caller's callback runs.
 */
package com.zaldedor.phingers_component.ui.diagnostic

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.design_system_kmp.screens.diagnostic.ErrorInternalScreen
import com.zaldedor.design_system_kmp.screens.diagnostic.ErrorTimeoutScreen
import com.zaldedor.phingers_component.R
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.model.PhingersCustomViewsInternal
import com.zaldedor.phingers_component.model.analytics.AnalyticsInfo
import com.zaldedor.phingers_component.model.analytics.EventData
import com.zaldedor.phingers_component.utils.trackButtonClick
import kotlinx.datetime.Clock

@Composable
fun PhingersErrorDiagnosticScreen(
    error: PhingersError,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    sendEvent: (eventData: EventData) -> Unit
) {

    // Passing false disables this handler, so system back is not intercepted here and onClose is
    // not called from it.
    BackHandler(false) { onClose() }

    // Keyed on Unit, the event is sent once when the screen enters composition; a later change of
    // error while it stays composed sends nothing new.
    LaunchedEffect(Unit) {
        sendEvent(
            EventData(
                Clock.System.now().toEpochMilliseconds(),
                EventType.SCREEN_VIEW,
                when (error) {
                    is PhingersError.TIMEOUT -> "TIMEOUT_DIAGNOSTIC_SCREEN"
                    else -> "INTERNAL_ERROR_DIAGNOSTIC_SCREEN"
                }
            )
        )
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent
    ) {
        // A host-provided custom view takes precedence over the default screens
        val customErrorScreen = PhingersCustomViewsInternal.customViews?.errorDiagnostic
        if (customErrorScreen != null) {
            // Both callbacks are wrapped, so clicks in a custom view are tracked the same way as
            // in the default screens.
            customErrorScreen.Content(
                error,
                { trackButtonClick(AnalyticsInfo.RETRY_BUTTON, sendEvent, onRetry) },
                { trackButtonClick(AnalyticsInfo.CLOSE_BUTTON, sendEvent, onClose) }
            )
        } else {
            // Only TIMEOUT offers retry; any other error shows a close action alone, so onRetry is
            // not reachable there.
            when (error) {
                is PhingersError.TIMEOUT -> ErrorTimeoutScreen(
                    onClose = { trackButtonClick(AnalyticsInfo.CLOSE_BUTTON, sendEvent, onClose) },
                    onRetry = { trackButtonClick(AnalyticsInfo.RETRY_BUTTON, sendEvent, onRetry) },
                    secondaryDescription = stringResource(R.string.phingers_component_timeout_desc),
                    description = stringResource(R.string.phingers_component_timeout_desc),
                )

                else -> ErrorInternalScreen(
                    onClose = { trackButtonClick(AnalyticsInfo.CLOSE_BUTTON, sendEvent, onClose) },
                )
            }
        }
    }
}
