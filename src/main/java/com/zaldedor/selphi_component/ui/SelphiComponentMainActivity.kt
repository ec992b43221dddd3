/*
 * Hosts a capture flow: it reads a reply Messenger and a configuration parcel from the launching
 * intent, builds widget data from that configuration, and starts the Widget activity through an
 * activity-result launcher. The Compose content leads the user through a camera permission screen
 * and an optional tip screen. When diagnostics are enabled, it also shows an error screen with a
 * retry option. Missing configuration, cancellation and widget outcomes are each wrapped as an
 * SdkResult and posted to the reply Messenger by sendResult, which then finishes the activity.
 * Analytics events go the same way through sendEvent, which does not finish the activity.
 */
package com.zaldedor.selphi_component.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.design_system_kmp.managers.permissions.PermissionType
import com.zaldedor.design_system_kmp.screens.permissions.RequestMultiplePermissionScreen
import com.zaldedor.design_system_kmp.theme.Theme
import com.zaldedor.fphiwidgetcore.WidgetExceptionType
import com.zaldedor.fphiwidgetcore.WidgetOrientation
import com.zaldedor.fphiwidgetcore.WidgetResult
import com.zaldedor.selphi.Widget
import com.zaldedor.selphi_component.R
import com.zaldedor.selphi_component.data.configuration.SelphiConfigurationData
import com.zaldedor.selphi_component.data.configuration.SelphiFaceLivenessMode
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.model.analytics.EventData
import com.zaldedor.selphi_component.process.DataParser
import io.github.aakira.napier.Napier
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class SelphiComponentMainActivity : ComponentActivity() {

    /**
     * Receives every result and event message; when the launching intent carries none, sends are
     * skipped but sendResult still finishes the activity.
     */
    private var replyMessenger: Messenger? = null
    private var configuration: SelphiConfigurationData? = null
    private val viewModel: MainViewModel by viewModels()
    /**
     * Assigned only inside setContent, so it is still null when onCreate returns early on missing
     * configuration.
     */
    private var permissionLauncher: ActivityResultLauncher<Intent>? = null

    companion object{
        const val zeroValue = 0
    }

    /**
     * Prefers the context from AppContext.getLocaleContext() so resources resolve with that
     * locale, falling back to the system-supplied context when it returns null.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = AppContext.getLocaleContext()
        if (context != null) {
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        var orientation = WidgetOrientation.PORTRAIT
        // Tablets, flagged by the is_tablet resource, get full-sensor rotation for both the
        // activity and the widget; other devices are locked to portrait and the widget keeps its
        // PORTRAIT default.
        if (resources.getBoolean(R.bool.is_tablet)) {
            orientation = WidgetOrientation.FULL_SENSOR
            requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }

        // From API 33 the typed lookup is used; older releases fetch an untyped Parcelable, and
        // the safe cast turns a value of another type into null instead of throwing.
        replyMessenger = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(extras, "messenger", Messenger::class.java)
            } else {
                extras.getParcelable<Parcelable>("messenger") as? Messenger
            }
        }
        configuration = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(extras, "configuration", SelphiConfigurationData::class.java)
            } else {
                extras.getParcelable<Parcelable>("configuration") as? SelphiConfigurationData
            }
        }
        this.window.setBackgroundDrawable(null);

        // Without configuration nothing can be launched, so the caller gets NO_DATA_ERROR and
        // sendResult finishes the activity; the return keeps the later configuration!!
        // dereferences from running.
        if (configuration == null) {
            permissionLauncher?.unregister()
            sendResult(SdkResult.Error(SelphiError.NO_DATA_ERROR()))
            return
        }

        // Collects for as long as the lifecycle scope lives; each true emission from the view
        // model's cancelled flow reports CANCEL_LAUNCH and finishes.
        lifecycleScope.launch {
            viewModel.cancelled.collect {
                if (it) {
                    sendResult(
                        SdkResult.Error(
                            SelphiError.CANCEL_LAUNCH()
                        )
                    )
                }
            }
        }

        val widgetData = DataParser.getWidgetData(configuration!!, orientation)
        // Widget events are converted by DataParser and forwarded to the caller through sendEvent
        // as they arrive.
        widgetData.setIFPhiWidgetEventListener { currentTimeMillis: Long, type: String, info: String ->
            DataParser.handleWidgetEvent(currentTimeMillis, type, info) { sendEvent(it) }

        }
        // This local intent shadows the activity's own intent and targets the Widget activity,
        // carrying the parsed widget data under the configuration key.
        val intent = Intent(this, Widget::class.java)
        intent.putExtra("configuration", widgetData)


        setContent {
            // Both values survive configuration changes: errorState holds an error waiting on the
            // diagnostic screen, and cancelled turns true once the tip screen's continue action is
            // taken.
            val errorState = rememberSaveable { mutableStateOf<SdkResult<*, *>?>(null) }
            val cancelled = rememberSaveable { mutableStateOf(false) }

            permissionLauncher =  registerForActivityResult(LocalContext.current, resultContract) {
                    result ->

                val widgetResult: WidgetResult?
                val sdkResult: SdkResult<*, *>

                // Both OK and CANCELED are parsed from the returned data; any other code, or a
                // result without data, becomes ACTIVITY_RESULT_ERROR. For example, CANCELED
                // carrying a WidgetResult whose exception is set yields the error built by
                // DataParser.parseException.
                if (result.resultCode == RESULT_OK || result.resultCode == RESULT_CANCELED) {
                    if (result?.data != null) {
                        widgetResult = if (Build.VERSION.SDK_INT >= 33) {
                            result.data!!.getParcelableExtra("result", WidgetResult::class.java)
                        } else {
                            result.data!!.getParcelableExtra<Parcelable>("result") as? WidgetResult
                        }
                        // A WidgetResult without an exception becomes an extraction result through
                        // DataParser, which also saves the images; a missing or mistyped result
                        // extra gives WIDGET_RESULT_DATA_ERROR.
                        if (widgetResult != null) {
                            if (widgetResult.exception == null) {
                                sdkResult = DataParser.getExtractionResultAndSaveImages(widgetResult)
                            } else {
                                sdkResult = SdkResult.Error(DataParser.parseException(widgetResult.exception!!.exceptionType, widgetResult.livenessDiagnostic ))
                            }
                        } else {
                            sdkResult = SdkResult.Error(
                                SelphiError.WIDGET_RESULT_DATA_ERROR()
                            )
                        }
                    } else {
                        sdkResult = SdkResult.Error(
                            SelphiError.ACTIVITY_RESULT_ERROR()
                        )
                    }
                } else {
                    sdkResult = SdkResult.Error(
                        SelphiError.ACTIVITY_RESULT_ERROR()
                    )
                }

                // With showDiagnostic on, errors other than CANCEL_BY_USER are held for the
                // diagnostic screen instead of ending the activity; successes and user
                // cancellations are sent at once.
                if (configuration!!.showDiagnostic && sdkResult is SdkResult.Error<*> && sdkResult.error !is SelphiError.CANCEL_BY_USER) {
                    errorState.value = sdkResult
                } else {
                    sendResult(sdkResult)
                }
            }



            Theme().FphiTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    if (errorState.value != null) {
                        // errorState only becomes non-null in the result callback after the
                        // SdkResult.Error check, so that cast holds. Retry clears it, bringing the
                        // permission branch back; if the tip was already passed, its
                        // LaunchedEffect re-enters composition and relaunches the widget.
                        val errorResult = (errorState.value!! as SdkResult.Error<*>).error as SelphiError
                        SelphiErrorDiagnosticScreen(
                            error = errorResult,
                            onRetry = { errorState.value = null },
                            onClose = {
                                sendResult(errorState.value!!)
                            },
                            sendEvent = { sendEvent(it) }
                        )
                    } else {
                        // Only the camera permission is requested; closing logs a CLOSE_BUTTON
                        // click and reports the camera-permission-denied error, and screen changes
                        // are logged as PERMISSION_SCREEN views.
                        RequestMultiplePermissionScreen(
                            permissions = listOf(PermissionType.CAMERA).toImmutableList(),
                            onClose = {
                                val clickEvent = EventData(
                                    time = Clock.System.now().toEpochMilliseconds(),
                                    type = EventType.BUTTON_CLICK,
                                    info = "CLOSE_BUTTON"
                                )
                                sendEvent(clickEvent)
                                sendResult(
                                    SdkResult.Error(error=DataParser.parseException( WidgetExceptionType.CameraPermissionDenied))
                                )
                            },
                            onScreenChange = {
                                val sdkEvent = EventData(
                                    time = Clock.System.now().toEpochMilliseconds(),
                                    type = EventType.SCREEN_VIEW,
                                    info = "PERMISSION_SCREEN"
                                )
                                sendEvent(sdkEvent)
                            }
                        ) {
                            // The tip stays until continue sets cancelled to true or its cancel
                            // reports CANCEL_BY_USER; with showPreviousTip off, the widget
                            // launches straight away. MOVE liveness mode selects the move
                            // animation.
                            if (!cancelled.value && configuration!!.showPreviousTip) {
                                SelphiPreviousTipView(
                                    isMoveAnim = configuration!!.livenessMode == SelphiFaceLivenessMode.MOVE,
                                    isAlt = configuration!!.showTutorial,
                                    onContinue = { cancelled.value = true },
                                    onCancel = {
                                        val result = SdkResult.Error(
                                            SelphiError.CANCEL_BY_USER()
                                        )
                                        sendResult(result)
                                    },
                                    sendEvent = { sendEvent(it) })
                            } else {
                                // Keyed on Unit, the launch runs once each time this branch enters
                                // composition, not on every recomposition.
                                LaunchedEffect(Unit) {
                                    permissionLauncher?.launch(intent)
                                }
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * As a property initializer this runs during construction, so the contract already exists when
     * onCreate registers the launcher.
     */
    private val resultContract =
        ActivityResultContracts.StartActivityForResult()

    /**
     * Posts the result under the result key, then finishes; if building or sending the message
     * throws, the exception is logged and the activity still finishes, so every call ends the
     * activity.
     */
    fun sendResult(sdkResult: SdkResult<*, *>) {
        try {
            val message = Message()
            message.data.putParcelable("result", sdkResult)
            replyMessenger?.send(message)
            finish()
        } catch (e: Exception) {
            Napier.e("SELPHI: Send Message exception; $e")
            finish()
        }
    }

    /**
     * Posts an analytics event under the event key without finishing; send failures are only
     * logged at debug level.
     */
    fun sendEvent(sdkEvent: EventData) {
        try {
            val message = Message()
            message.data.putParcelable("event", sdkEvent)
            replyMessenger?.send(message)
        } catch (e: Exception) {
            Napier.d("SELPHI: Send event exception; $e")
        }
    }

}
