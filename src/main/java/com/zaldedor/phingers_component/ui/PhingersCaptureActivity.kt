/*
 * Runs a fingerprint capture flow on behalf of a caller that passes a messenger, a license and a
 * configuration in the launching intent. It asks for camera permission, can show a tip first, and
 * then starts PhingersWidgetActivity, which reports back through a local messenger whose handler
 * either finishes or shows a diagnostic screen. Analytics events and the single final result both
 * go to the caller's messenger. Every exit path goes through finishWithResult, which also clears
 * the shared SDK notification callback that onCreate registered.
 */
package com.zaldedor.phingers_component.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.core.managers.SdkNotificationManager
import com.zaldedor.design_system_kmp.managers.permissions.PermissionType
import com.zaldedor.design_system_kmp.screens.permissions.RequestMultiplePermissionScreen
import com.zaldedor.design_system_kmp.theme.Theme
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.model.InternalCaptureOrientation
import com.zaldedor.phingers_component.model.PhingersExtractionResult
import com.zaldedor.phingers_component.model.analytics.EventData
import com.zaldedor.phingers_component.process.DataParser
import com.zaldedor.phingers_component.ui.diagnostic.PhingersErrorDiagnosticScreen
import com.zaldedor.phingers_component.ui.tip.PhingersPreviousTipView
import io.github.aakira.napier.Napier
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.Clock

class PhingersCaptureActivity : ComponentActivity() {

    /**
     * Caller-supplied reply channel, or null when the extra is absent or not a Messenger; in that
     * case results and events are dropped, because every send uses a safe call.
     */
    private var messenger: Messenger? = null
    /**
     * Empty string when the extra is missing; it is only forwarded to the widget activity.
     */
    private lateinit var license: String
    /**
     * Null when the extra is missing or of another type, which makes onCreate finish at once with
     * NO_DATA_ERROR.
     */
    private var configuration: PhingersConfigurationData? = null

    /**
     * Prefers the locale context held by AppContext so resources resolve in that locale, and falls
     * back to the system context when none is set.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = AppContext.getLocaleContext()
        if (context != null) {
            super.attachBaseContext(context)
            return
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Back navigation is replaced by a finish that reports CANCEL_BY_USER to the caller.
        onBackPressedDispatcher.addCallback(this) { handleBackPress() }

        @Suppress("DEPRECATION")
        messenger = intent.extras?.let {
            // API 33 and above use the typed lookup; older versions cast, which gives null rather
            // than throwing when the stored value has the wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(it, "messenger", Messenger::class.java)
            } else {
                it.getParcelable<Parcelable>("messenger") as? Messenger
            }
        }

        license = intent.extras?.getString("license") ?: ""

        @Suppress("DEPRECATION")
        configuration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.let { BundleCompat.getParcelable(
                it,
                "configuration",
                PhingersConfigurationData::class.java
            ) }
        } else {
            intent.extras?.getParcelable<Parcelable>("configuration") as? PhingersConfigurationData
        }

        window.setBackgroundDrawable(null)

        // Lets an external "CANCEL" notification end the flow; it is registered before the
        // configuration check, and finishWithResult resets it in either case.
        SdkNotificationManager.setNotificationCallback {
            handleLaunchMessage(it)
        }

        if (configuration == null) {
            finishWithResult(PhingersExtractionResult.Error(PhingersError.NO_DATA_ERROR()))
            return
        }

        // Messenger handed to PhingersWidgetActivity so that it can report its result back here
        var messengerSaved: Messenger? = null

        // The configuration is non-null here because of the check above; the orientation is
        // computed once and used only by the tip view.
        val internalCaptureOrientation = DataParser.getInternalCaptureOrientation(configuration!!)
      
        setContent {

            // Both values are saved state, so a recreated activity keeps whether the tip was
            // passed and which error the diagnostic screen shows.
            val tipShown = rememberSaveable { mutableStateOf(false) }
            val extractionResult = rememberSaveable { mutableStateOf<PhingersExtractionResult?>(null) }

            // The local is captured by the content lambda, so the handler is built on the first
            // composition only and recompositions pass the same messenger to the widget.
            if (messengerSaved == null) {
                Napier.d { "PHINGERS: LaunchedEffect called" }
                messengerSaved = Messenger(
                    object : Handler(Looper.getMainLooper()) {
                        // Runs on the main looper; a missing or unparsable "result" is reported as
                        // INTERNAL_ERROR.
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            Napier.d { "PHINGERS: Messenger called" }
                            @Suppress("DEPRECATION")
                            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                msg.data?.let { bundle ->
                                    BundleCompat.getParcelable(
                                        bundle,
                                        "result",
                                        PhingersExtractionResult::class.java
                                    )
                                }
                            } else {
                                msg.data?.getParcelable<Parcelable>("result") as? PhingersExtractionResult
                            }
                            // With diagnostics on, an error other than a user cancel is held for
                            // the diagnostic screen; successes and Error(CANCEL_BY_USER) finish at
                            // once. With diagnostics off every result finishes.
                            if (configuration!!.showDiagnostic) {
                                if (result is PhingersExtractionResult.Error &&
                                    result.error !is PhingersError.CANCEL_BY_USER
                                ) {
                                    extractionResult.value = result
                                } else {
                                    finishWithResult(result ?: PhingersExtractionResult.Error(PhingersError.INTERNAL_ERROR()))
                                }
                            } else {
                                finishWithResult(result ?: PhingersExtractionResult.Error(PhingersError.INTERNAL_ERROR()))
                            }
                        }
                    }
                )
            }

            Theme().FphiTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    if(extractionResult.value != null){
                        // The cast holds because the handler only ever stores Error values in this
                        // state.
                        val errorResult = (extractionResult.value as PhingersExtractionResult.Error).error
                        // Retry clears the stored error, which brings the permission branch back
                        // into composition and, through the LaunchedEffect below, starts the
                        // widget again; Close reports the held error.
                        PhingersErrorDiagnosticScreen(
                            error = errorResult,
                            onRetry = { extractionResult.value = null },
                            onClose = {
                                finishWithResult(extractionResult.value!!)
                            },
                            sendEvent = { sendEvent(it) }
                        )
                    } else {
                        // Camera is the only permission requested; closing this screen is reported
                        // as PERMISSION_DENIED after a close-button event is sent.
                        val permissions = listOf(PermissionType.CAMERA).toImmutableList()
                        RequestMultiplePermissionScreen(
                            permissions = permissions,
                            onClose = {
                                sendEvent(
                                    EventData(
                                        Clock.System.now().toEpochMilliseconds(),
                                        EventType.BUTTON_CLICK,
                                        "CLOSE_BUTTON"
                                    )
                                )
                                finishWithResult(PhingersExtractionResult.Error(PhingersError.PERMISSION_DENIED()))
                            },
                            onScreenChange = {
                                sendEvent(
                                    EventData(
                                        Clock.System.now().toEpochMilliseconds(),
                                        EventType.SCREEN_VIEW,
                                        "PERMISSION_SCREEN"
                                    )
                                )
                            }
                        ) {
                            // The tip shows once per saved state; Continue sets the flag, which
                            // swaps this branch for the capture branch on the next composition.
                            if (configuration!!.showPreviousTip && !tipShown.value) {
                                PhingersPreviousTipView(
                                    captureOrientation = internalCaptureOrientation,
                                    onContinue = { tipShown.value = true },
                                    onCancel = {
                                        finishWithResult(PhingersExtractionResult.Error(PhingersError.CANCEL_BY_USER()))
                                    },
                                    sendEvent = { sendEvent(it) }
                                )
                            } else {
                                // Keyed on Unit, so the capture screen view is sent and the widget
                                // started once each time this branch enters composition, not on
                                // every recomposition.
                                LaunchedEffect(Unit) {
                                    sendEvent(
                                        EventData(
                                            Clock.System.now().toEpochMilliseconds(),
                                            EventType.SCREEN_VIEW,
                                            "CAPTURE_SCREEN"
                                        )
                                    )
                                    // The widget's outcome comes back through messengerSaved, not
                                    // through an activity result, so this activity stays alive and
                                    // waits for that message.
                                    val intent: Intent = Intent(this@PhingersCaptureActivity, PhingersWidgetActivity::class.java).apply {
                                        putExtra("configuration", configuration)
                                        putExtra("license", license)
                                        putExtra("messenger", messengerSaved)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same result as the back callback registered in onCreate.
     */
    private fun handleBackPress(){
        finishWithResult(PhingersExtractionResult.Error(PhingersError.CANCEL_BY_USER()))
    }

    /**
     * Only the "CANCEL" message acts; any other string is ignored.
     */
    private fun handleLaunchMessage(it: String) {
        when(it){
            "CANCEL" -> {
                Napier.d("PHINGERS: CANCEL LAUNCH RECEIVED")
                finishWithResult(PhingersExtractionResult.Error(PhingersError.CANCEL_LAUNCH()))
            }
        }
    }

    /**
     * Clears the notification callback first, so a later "CANCEL" cannot finish twice. The result
     * travels under the "result" key; the activity finishes whether or not sending succeeds, and
     * with no messenger it only finishes.
     */
    private fun finishWithResult(result: PhingersExtractionResult) {
        SdkNotificationManager.setNotificationCallback { }
        try{
            val bundle = Bundle().apply { putParcelable("result", result) }
            val msg: Message = Message().apply { data = bundle }
            messenger?.send(msg)
            finish()
        } catch(e: Exception){
            Napier.e("PHINGERS: Send Message exception; $e")
            finish()
        }
    }

    /**
     * Events share the caller's messenger under the "event" key; a failed send is logged and
     * ignored, so the flow carries on.
     */
    private fun sendEvent(data: EventData){
        try {
            val msg = Message().apply {
                getData().putParcelable("event", data)
            }
            messenger?.send(msg)
        }
        catch (e: Exception){
            Napier.d("PHINGERS: Send event exception; $e")
        }
    }

}
