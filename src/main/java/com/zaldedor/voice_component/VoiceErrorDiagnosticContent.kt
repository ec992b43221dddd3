/*
 * Draws the screen for a voice flow error. A custom errorDiagnostic view takes precedence when one
 * is registered. Otherwise TIMEOUT gets a timeout screen with retry and close, and every other
 * error gets an internal screen with close only. Each button goes through
 * AnalyticsClickTracker.trackClick with CLOSE_BUTTON or RETRY_BUTTON, together with sendEvent and
 * the matching callback.
 */
package com.zaldedor.voice_component

import androidx.compose.runtime.Composable
import com.zaldedor.design_system_kmp.Managers
import com.zaldedor.design_system_kmp.screens.diagnostic.ErrorInternalScreen
import com.zaldedor.design_system_kmp.screens.diagnostic.ErrorTimeoutScreen
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError
import org.jetbrains.compose.resources.stringResource

class VoiceErrorDiagnosticContent(
    private val error: VoiceError,
    private val sendEvent: (EventData) -> Unit,
    private val onClose: () -> Unit,
    private val onRetry: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // customViews itself may be null, so either null level falls through to the built-in
        // screens.
        val custom = CustomViewsHolder.customViews?.errorDiagnostic

        // The custom view replaces both built-in screens for every error type, and its retry and
        // close use the public companion helpers.
        if (custom != null) {
            custom.Content(
                error = error,
                onRetry = { sendRetryFromButton(sendEvent, onRetry) },
                onClose = { sendCloseFromLink(sendEvent, onClose) }
            )
        } else when (error) {
            is VoiceError.TIMEOUT -> {
                // Description and secondary description both use the timeout description text
                ErrorTimeoutScreen(
                    description = Managers.resourceManager.getString("voice_component_timeout_desc")
                        ?: stringResource(ComponentStringResources.timeoutDescription),
                    secondaryDescription = Managers.resourceManager.getString("voice_component_timeout_desc")
                        ?: stringResource(ComponentStringResources.timeoutDescription),
                    onClose = { sendCloseEvent(sendEvent, onClose) },
                    onRetry = { sendRetryEvent(sendEvent, onRetry) }
                )
            }

            else -> {
                // This branch handles every error except TIMEOUT; onRetry is not passed to it, so
                // these errors cannot be retried from this screen.
                ErrorInternalScreen(
                    onClose = { sendCloseFromButton(sendEvent, onClose) }
                )
            }
        }
    }

    /**
     * The helpers differ only in name: each close variant passes CLOSE_BUTTON and each retry
     * variant passes RETRY_BUTTON to the same tracker call.
     */
    companion object {
        /**
         * Used only by the timeout screen's close action.
         */
        private fun sendCloseEvent(sendEvent: (EventData) -> Unit, onClose: () -> Unit) {
            AnalyticsClickTracker.trackClick(
                AnalyticsInfo.CLOSE_BUTTON,
                sendEvent, onClose
            )
        }

        private fun sendRetryEvent(sendEvent: (EventData) -> Unit, onRetry: () -> Unit) {
            AnalyticsClickTracker.trackClick(
                AnalyticsInfo.RETRY_BUTTON,
                sendEvent, onRetry
            )
        }


        /**
         * Used by the internal screen's close action.
         */
        fun sendCloseFromButton(sendEvent: (EventData) -> Unit, onClose: () -> Unit) {
            AnalyticsClickTracker.trackClick(
                AnalyticsInfo.CLOSE_BUTTON,
                sendEvent, onClose
            )
        }

        /**
         * Used by the custom view's retry action.
         */
        fun sendRetryFromButton(sendEvent: (EventData) -> Unit, onRetry: () -> Unit) {
            AnalyticsClickTracker.trackClick(
                AnalyticsInfo.RETRY_BUTTON,
                sendEvent, onRetry
            )
        }

        fun sendCloseFromLink(sendEvent: (EventData) -> Unit, onClose: () -> Unit) {
            AnalyticsClickTracker.trackClick(
                AnalyticsInfo.CLOSE_BUTTON,
                sendEvent, onClose
            )
        }
    }
}
