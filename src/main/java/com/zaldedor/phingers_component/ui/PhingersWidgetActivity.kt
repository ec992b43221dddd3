/*
 * Hosts one capture and returns its outcome to the caller over a Messenger. onCreate reads the
 * messenger, the configuration and the license from the intent extras, builds a launch model with
 * localized prompt texts and hands it to the view model, while the screen shows only a progress
 * spinner. A back press, a cancel notification, a capture result and the final timeout all end in
 * finishWithResult. That method stops the timeout, sends the result in a Bundle under "result" and
 * finishes the activity.
 */
package com.zaldedor.phingers_component.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.zaldedor.core.data.AppContext
import com.zaldedor.phingers_component.R
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.model.PhingersExtractionResult
import com.zaldedor.phingers_component.model.PhingersLaunchModel
import io.github.aakira.napier.Napier
import kotlinx.coroutines.launch

internal class PhingersWidgetActivity : ComponentActivity() {

    private val viewModel: PhingersCaptureViewModel by viewModels()

    //region ACTIVITY DATA

    private var replyMessenger: Messenger? = null

    private lateinit var license: String

    private lateinit var data: PhingersConfigurationData

    //endregion

    //region OVERRIDE METHODS

    public override fun attachBaseContext(newBase: Context) {
        // When a locale context is set, it replaces the base context, so the getString calls in
        // onCreate resolve the prompts in that locale.
        when (val localeContext =
            AppContext.localeContext) {
            null -> super.attachBaseContext(newBase)
            else -> super.attachBaseContext(localeContext)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back is turned into a CANCEL_BY_USER result sent to the caller rather than a silent
        // close.
        onBackPressedDispatcher.addCallback(this) {
            Napier.d { backPressedMessage() }
            finishWithResult(PhingersExtractionResult.Error(PhingersError.CANCEL_BY_USER()))
        }

        intent.extras?.let {
            replyMessenger = when {
                // API 33 and later use the typed lookup; older versions use the untyped one with a
                // safe cast, so a wrong type yields null. With no messenger the activity still
                // finishes, but no reply is sent.
                Build.VERSION.SDK_INT >= 33 -> BundleCompat.getParcelable(
                    it,
                    "messenger",
                    Messenger::class.java
                )
                else -> it.getParcelable<Parcelable>("messenger") as? Messenger
            }
        }

        // Missing or unreadable configuration falls back to a default PhingersConfigurationData.
        data = intent.extras?.let {
            when {
                Build.VERSION.SDK_INT >= 33 -> BundleCompat.getParcelable(
                    it,
                    "configuration",
                    PhingersConfigurationData::class.java
                )
                else -> it.getParcelable<Parcelable>("configuration") as? PhingersConfigurationData
            }
        } ?: PhingersConfigurationData()

        // A missing license becomes an empty string.
        license = intent.extras?.getString("license") ?: ""

        val launchModel = PhingersLaunchModel(
            data = data,
            license = license,
            activity = this,
            captureFingersText = getString(R.string.phingers_component_capture_phingers),
            captureThumbText = getString(R.string.phingers_component_capture_thumb),
            thumbNotInFocusText = getString(R.string.phingers_component_capture_thumb_not_focus),
            fingersNotInFocusText = getString(R.string.phingers_component_capture_phingers_not_focus),
        )

        // Collection starts before the launch. The StateFlow's initial false is ignored, and
        // because a StateFlow replays its current value, a cancel raised earlier is still seen.
        lifecycleScope.launch {
            val emitter = viewModel.cancelled
            emitter.collect {
                if (it) {
                    finishWithResult(PhingersExtractionResult.Error(PhingersError.CANCEL_LAUNCH()))
                }
            }
        }

        // Capture results reach onResult, which finishes the activity with them.
        viewModel.launch(launchModel) { onResult(it) }

        setContent {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        }
    }

    //endregion

    //region PRIVATE METHODS

    @Suppress("Deprecation")
    internal fun finishWithResult(result: PhingersExtractionResult) {
        try {
            // Stopping the timeout first keeps the final timeout from firing after a result has
            // already been sent.
            viewModel.timeoutManager.stop("PHINGERS")

            val replyMsg = Message()
            val bundle = Bundle()
            bundle.putParcelable("result", result)
            replyMsg.data = bundle

            // The result goes to the caller's Handler as the message data; Messenger.send can
            // throw RemoteException if the caller's process is gone.
            replyMessenger?.send(replyMsg)
            finish()
        } catch (e: Exception) {
            Napier.e("PHINGERS: Send Message exception; $e")
            finish()
        }
    }

    //endregion

    companion object {

        //region CONSTANTS

        const val DEFAULT_CODE: Int = 0

        //endregion

        //region PRIVATE METHODS

        private fun backPressedMessage(): String {
            return "PHINGERS: Back pressed"
        }

        /**
         * The log message is built inside a lambda, so it is only formatted when debug logging
         * runs.
         */
        private fun PhingersWidgetActivity.onResult(it: PhingersExtractionResult) {
            Napier.d { resultMessage(it) }
            finishWithResult(it)
        }

        private fun resultMessage(it: PhingersExtractionResult) = "PHINGERS: OUTPUT: $it"

        //endregion
    }
}
