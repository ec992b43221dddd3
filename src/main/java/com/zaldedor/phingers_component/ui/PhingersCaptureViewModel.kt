/*
 * Runs one fingerprint capture for the widget activity and reports how it ends. launch parses the
 * launch model into a capture configuration, stores it and a forwarding callback on
 * PhingersManager, starts the capture and then a timeout. Results travel from PhingersManager
 * through forwardResult to resultCallback. A "CANCEL" notification stops the timeout and sets
 * cancelled, which the activity observes. The final timeout reports a TIMEOUT error and closes the
 * capture screen.
 */
package com.zaldedor.phingers_component.ui

import androidx.lifecycle.ViewModel
import com.talretor.onyx.core
import com.zaldedor.core.managers.SdkNotificationManager
import com.zaldedor.core.managers.TimeoutManager
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.model.PhingersExtractionResult
import com.zaldedor.phingers_component.model.PhingersLaunchModel
import com.zaldedor.phingers_component.process.DataParser
import com.zaldedor.phingers_component.process.PhingersManager
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.opencv.android.OpenCVLoader

internal class PhingersCaptureViewModel : ViewModel() {

    private val mutableCancelled = MutableStateFlow(false)

    val cancelled = mutableCancelled.asStateFlow()

    var resultCallback: ((PhingersExtractionResult) -> Unit)? = null

    val timeoutManager = TimeoutManager { onFinalTimeout() }

    init {
        // Registered at creation, so a cancel message that arrives before launch still stops the
        // timeout and raises cancelled.
        SdkNotificationManager.setNotificationCallback { onCancelMessage(it) }
    }

    override fun onCleared() {
        // Only this view model's own parts: the shared callbacks may already belong to the next
        // capture, which a retry starts before this one is cleared.
        timeoutManager.stop("PHINGERS")
        // With the output cleared, a late timeout or forwarded result becomes a no-op instead of
        // reaching an activity that is gone.
        resultCallback = null
        super.onCleared()
    }

    //region PUBLIC METHODS

    fun launch(
        model: PhingersLaunchModel,
        output: (PhingersExtractionResult) -> Unit
    ) {
        // Output
        resultCallback = output
        // Parse local data to capture configuration
        val configuration = DataParser.getWidgetData(
            phingersConfigurationData = model.data,
            license = model.license,
            captureFingersText = model.captureFingersText,
            captureThumbText = model.captureThumbText,
            thumbNotInFocusText = model.thumbNotInFocusText,
            fingersNotInFocusText = model.fingersNotInFocusText
        )
        // Save configuration to local manager
        PhingersManager.captureConfiguration = configuration
        // The manager keeps a lambda that captures this view model, so every capture result goes
        // through forwardResult to the current resultCallback.
        PhingersManager.resultCallback = { forwardResult(it) }
        // Launch
        val widgetActivity = model.activity
        // The Onyx core is only initialised when OpenCV loads, but the capture is started either
        // way.
        if (OpenCVLoader.initDebug()) {
            core.initOnyx()
        }
        PhingersManager.startCapture(widgetActivity)
        // Timeout
        val timeWait = if (model.data.extractionTimeout > 50_000L) model.data.extractionTimeout else 50_000L
        timeoutManager.startTimeout(timeWait, "PHINGERS")
    }

    //endregion

    //region PRIVATE METHODS

    companion object {

        /**
         * Reports the timeout, then detaches the manager's callback so a capture result arriving
         * later is not forwarded as a second outcome, and finishes the capture activity if one is
         * held.
         */
        private fun PhingersCaptureViewModel.onFinalTimeout() {
            Napier.d("PHINGERS: FINAL TIMEOUT")
            resultCallback?.invoke(PhingersExtractionResult.Error(PhingersError.TIMEOUT()))
            PhingersManager.resultCallback = null
            PhingersManager.onyxInstance?.onyxConfig?.configActivity?.finish()
        }

        private fun PhingersCaptureViewModel.onCancelMessage(it: String) {
            // Only an exact "CANCEL" acts; any other notification is ignored.
            if (it == "CANCEL") {
                Napier.d("PHINGERS: CANCEL LAUNCH RECEIVED")
                timeoutManager.stop("PHINGERS")
                mutableCancelled.value = true
            }
        }

        private fun PhingersCaptureViewModel.forwardResult(
            it: PhingersExtractionResult,
        ) {
            resultCallback?.invoke(it)
        }

    //endregion

    }
}
