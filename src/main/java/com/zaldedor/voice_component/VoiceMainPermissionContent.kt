/*
 * Chooses between an error diagnostic screen and the audio-permission flow, based on a shared
 * error state. A non-null error shows the diagnostic screen, whose callbacks clear the error,
 * report it as the activity result or forward analytics events. A null error asks for microphone
 * permission and, once it is granted, renders the main content with the same error state. Denial
 * logs a close-button click and ends with a permission-denied failure.
 */
package com.zaldedor.voice_component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.design_system_kmp.managers.permissions.PermissionType
import com.zaldedor.design_system_kmp.screens.permissions.RequestMultiplePermissionScreen
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.ui.VoiceMainActivity
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.Clock

internal class VoiceMainPermissionContent(
    private val activity: VoiceMainActivity,
    private val errorState: MutableState<VoiceResult2?>
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        errorState.value.let { error ->
            if (error != null) {
                // Callbacks are remembered per key, so recompositions pass the same lambda
                // instances to the screen.
                val onClearError = remember(errorState) {
                    { clearError(errorState) }
                }
                val onReportError = remember(activity, errorState) {
                    { reportError(activity, errorState) }
                }
                val onEvent = remember(activity) {
                    { event: EventData -> sendEvent(activity, event) }
                }
                // Any non-null error must be a VoiceFailure, because another VoiceResult2 type
                // makes this cast throw.
                VoiceErrorDiagnosticScreen(
                    (error as VoiceFailure).error,
                    onClearError,
                    onReportError,
                    onEvent
                )
            } else {
                val permissions = listOf(
                    PermissionType.RECORD_AUDIO
                ).toImmutableList()
                val onAllPermissionsDenied = remember(activity) {
                    { onPermissionDenied(activity) }
                }
                val onSendRequestScreenView = remember(activity) {
                    { sendPermissionScreenView(activity) }
                }
                // Only RECORD_AUDIO is requested. Once it is granted, the main content gets
                // errorState too, so an error it sets switches this composable to the diagnostic
                // branch.
                RequestMultiplePermissionScreen(
                    permissions,
                    onAllPermissionsDenied,
                    onSendRequestScreenView,
                    { MainContentLambda(activity, errorState)() }
                )
            }
        }
    }

    companion object {
        /**
         * Rebuilds the event from its time, type and info before handing it to the activity.
         */
        private fun sendEvent(activity: VoiceMainActivity, event: EventData) =
            VoiceMainActivity.sendEvent(
                activity,
                EventData(
                    time = event.time,
                    type = event.type,
                    info = event.info
                )
            )

        private fun sendPermissionScreenView(activity: VoiceMainActivity) =
            VoiceMainActivity.sendEvent(
                activity,
                EventData(
                    time = Clock.System.now().toEpochMilliseconds(),
                    type = EventType.SCREEN_VIEW,
                    info = "PERMISSION_SCREEN",
                )
            )

        /**
         * The click event is sent before the permission-denied result.
         */
        private fun onPermissionDenied(activity: VoiceMainActivity) {
            VoiceMainActivity.sendEvent(
                activity,
                EventData(
                    time = Clock.System.now().toEpochMilliseconds(),
                    type = EventType.BUTTON_CLICK,
                    info = "CLOSE_BUTTON",
                )
            )
            activity.sendResult(
                VoiceFailure(
                    VoiceError.PERMISSION_DENIED()
                )
            )
        }

        /**
         * Reads the error when invoked, and if it was cleared in between, the non-null assertion
         * throws.
         */
        private fun reportError(activity: VoiceMainActivity, errorState: MutableState<VoiceResult2?>) =
            activity.sendResult(errorState.value!!)

        private fun clearError(errorState: MutableState<VoiceResult2?>) {
            // Nulling the state makes the next composition show the permission flow again.
            errorState.value = null
        }


    }
}
