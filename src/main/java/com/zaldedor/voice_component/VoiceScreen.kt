/*
 * Runs the voice capture screen: an optional tips view, then the enrollment view, with every exit
 * routed to the outer callbacks. The exits are a timeout, a cancellation from the view model, a
 * confirmed back press, the app pausing, and a result from the enrollment view. Saved flags let
 * recompositions skip an outcome that was already reported. Private helpers pair each button with
 * a click event and share one exit routine that marks the process finished, stops recording and
 * reports CANCEL_BY_USER.
 */
package com.zaldedor.voice_component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.voice_component.AnalyticsClickTracker.trackClick
import com.zaldedor.design_system_kmp.managers.LifecycleManager
import com.zaldedor.design_system_kmp.managers.getLifecycleManager
import com.zaldedor.design_system_kmp.views.BackHandler
import com.zaldedor.design_system_kmp.views.dialogs.ExitAlertDialog
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError
import io.github.aakira.napier.Napier
import kotlinx.datetime.Clock

@Composable
internal fun MainScreen(
	componentData: VoiceConfigurationData,
	viewModel: VoiceViewModel,
	onCancelProcessClicked: (VoiceError) -> Unit,
	onProcessFinish: (VoiceResult2) -> Unit,
	sendEvent: (EventData) -> Unit,
	lifecycleManager: LifecycleManager = getLifecycleManager()
) {
	// rememberSaveable keeps these flags across recomposition and configuration changes, so a
	// finished process is not handled again after a rotation.
	var exitAlertState by rememberSaveable { mutableStateOf(false) }
	var isProcessFinished by rememberSaveable { mutableStateOf(false) }
	var isOnPreviousTips by rememberSaveable { mutableStateOf(false) }
	// Holds the first result from the enrollment view; while it is non-null, later results are
	// dropped.
	var forceStopComponent by rememberSaveable { mutableStateOf<VoiceResult2?>(null) }

	// collectAsState recomposes this screen whenever finished or cancelled changes, and that
	// recomposition is what runs the checks below.
	val finished = viewModel.finished.collectAsState().value
	val cancelled = viewModel.cancelled.collectAsState().value

	// Ask if the user wants to exit
	BackHandler().OnBackPressed {
		if (!exitAlertState) {
			exitAlertState = true
		}
	}

	// These blocks run during composition, so isProcessFinished is set first to make later
	// recompositions skip them; otherwise recording would stop and the callback would fire on
	// every recomposition.
	if (finished && !isProcessFinished) {
		isProcessFinished = true
		viewModel.stopRecording()
		onProcessFinish(VoiceFailure(error = VoiceError.TIMEOUT()))
	}

	// Unlike the timeout path, this path also stops the view model's final timeout before it
	// reports CANCEL_LAUNCH.
	if (cancelled && !isProcessFinished) {
		Napier.d("VOICE: STOP timeout")
		viewModel.finalTimeout.stop("VOICE")
		isProcessFinished = true
		viewModel.stopRecording()
		onCancelProcessClicked(VoiceError.CANCEL_LAUNCH())
	}

	// Close the component when the app goes onPause
	val lifecycleOwner = LocalLifecycleOwner.current
	// Keyed on Unit, the pause observer is registered once when the screen enters composition and
	// removed when it leaves.
	DisposableEffect(Unit) {
		lifecycleManager.registerLifecyclePauseObserver(
			lifecycleOwner,
		) {
			onPauseCancel(
				viewModel = viewModel,
				onCancelProcessClicked = onCancelProcessClicked,
				forceStopComponent = forceStopComponent,
				setProcessFinished = { isProcessFinished = it },
				isProcessFinished = isProcessFinished
			)
		}
		onDispose { lifecycleManager.unregisterLifecyclePauseObserver(lifecycleOwner = lifecycleOwner)
		}
	}

	// Dismissing records a CLOSE_BUTTON click and only hides the dialog; confirming records
	// CONTINUE_BUTTON and exits with CANCEL_BY_USER.
	ExitAlertDialog(
		showDialog = exitAlertState,
		onDismiss = { onCloseClicked(sendEvent) { exitAlertState = it } },
		onConfirm = {
			onContinueClicked(
				sendEvent,
				viewModel,
				onCancelProcessClicked,
				{ isProcessFinished = it },
				{ exitAlertState = it }
			)
		}
	)

	// Sent once each time the alert opens.
	if (exitAlertState) {
		// This effect enters composition each time exitAlertState turns true and is cancelled when
		// it turns false, which is why each opening sends the event again.
		LaunchedEffect(Unit) {
			sendEvent(
				EventData(
					Clock.System.now().toEpochMilliseconds(),
					EventType.SCREEN_VIEW,
					"EXIT_ALERT_VIEW"
				)
			)
		}
	}

	// Show previous tips
	if (!isOnPreviousTips && componentData.showPreviousTip) {
		VoicePreviousTipView(
			onContinue = { isOnPreviousTips = true },
			onCancel = {
				if (!exitAlertState) {
					exitAlertState = true
				}
			},
			sendEvent
		)
	} else {
		// Because this sits in the else branch, the timeout starts only once the tips are passed,
		// or at once when showPreviousTip is false.
		LaunchedEffect(Unit) {
			startTimeoutCoroutine(viewModel, componentData)
		}

		val modifier = Modifier
			.fillMaxSize()
			.background(MaterialTheme.colorScheme.background)
		VoiceEnrollView(
			componentData = componentData,
			onCancelProcessClicked = {
				if (!exitAlertState) {
					exitAlertState = true
				}
			},
			onProcessFinish = {
				if (forceStopComponent == null) {
					Napier.d("VOICE: STOP timeout")
					viewModel.finalTimeout.stop("VOICE")
					// The result is stored before it is forwarded, so any later result from the
					// enrollment view is ignored.
					forceStopComponent = it
					onProcessFinish(forceStopComponent!!)
				}
			},
			sendEvent,
			viewModel = viewModel,
			modifier,
		)
	}
}

private fun onCloseClicked(
	sendEvent: (EventData) -> Unit,
	setExitAlertState: (Boolean) -> Unit
) {
	trackClick(
		analyticsInfo = AnalyticsInfo.CLOSE_BUTTON,
		sendEvent = sendEvent,
		action = { setExitAlertState(false) }
	)
}

private fun onContinueClicked(
	sendEvent: (EventData) -> Unit,
	viewModel: VoiceViewModel,
	onCancelProcessClicked: (VoiceError) -> Unit,
	setProcessFinished: (Boolean) -> Unit,
	setExitAlertState: (Boolean) -> Unit
) {
	trackClick(
		analyticsInfo = AnalyticsInfo.CONTINUE_BUTTON,
		sendEvent = sendEvent,
		action = {
			exitComponent(
				viewModel = viewModel,
				onCancelProcessClicked = onCancelProcessClicked,
				setProcessFinished = setProcessFinished,
				setExitAlertState = setExitAlertState
			)
		}
	)
}

/**
 * The confirm button and the pause handler both use this; the finished flag is set before the
 * callback so the composition-time checks above skip any later outcome.
 */
private fun exitComponent(
	viewModel: VoiceViewModel,
	onCancelProcessClicked: (VoiceError) -> Unit,
	setProcessFinished: (Boolean) -> Unit,
	setExitAlertState: (Boolean) -> Unit
) {
	// Mark the process as finished
	setProcessFinished(true)
	// Stop recording
	viewModel.stopRecording()

	// Set return value
	onCancelProcessClicked(VoiceError.CANCEL_BY_USER())

	setExitAlertState(false)
}

private fun onPauseCancel(
	viewModel: VoiceViewModel,
	onCancelProcessClicked: (VoiceError) -> Unit,
	forceStopComponent: VoiceResult2?,
	setProcessFinished: (Boolean) -> Unit,
	isProcessFinished: Boolean
) {
	// A pause counts as a user cancellation only when no result has been forwarded and the process
	// has not finished.
	if (forceStopComponent == null && !isProcessFinished) {
		// Set cancelled by user since the app goes to pause state
		Napier.d("VOICE: ON_PAUSE")
		// The no-op setter leaves the alert's visibility as it is when the app pauses.
		exitComponent(
			viewModel = viewModel,
			onCancelProcessClicked = onCancelProcessClicked,
			setProcessFinished = setProcessFinished,
			setExitAlertState = {}
		)
	}
}
