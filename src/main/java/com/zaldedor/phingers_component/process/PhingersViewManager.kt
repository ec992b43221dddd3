package com.zaldedor.phingers_component.process

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger

import androidx.core.os.BundleCompat

import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.vibration.VibrationFeedback
import com.zaldedor.core.managers.vibration.vibrateFeedback
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.configuration.PhingersMatcherConfigurationData
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.data.result.PhingersMatchResult
import com.zaldedor.phingers_component.data.result.PhingersResult
import com.zaldedor.phingers_component.model.analytics.EventData
import com.zaldedor.phingers_component.ui.PhingersCaptureActivity

/** Class that manage the initialization of the widget activities
 * @constructor Create empty Phingers view manager
 */
open class PhingersViewManager {
    /**
     * Null until start sets it to the application context; createIntent is only called after that
     * assignment.
     */
    private var context: Context? = null

    /**
     * Method that creates the configuration for the activity [PhingersCaptureActivity]
     *
     * @param componentData Object that contains [PhingersConfigurationData] with the widget configuration
     * @param licensePhingers License of the widget for one to one match
     * @param eventOutput Callback necessary to obtain the events emitted by the widget
     * @param output Result of the widget
     * @return [Intent] with the configuration
     */
    private fun createIntent(
        componentData: PhingersConfigurationData,
        licensePhingers: String,
        eventOutput: (EventData) -> Unit,
        output: (SdkResult<PhingersResult, PhingersError>) -> Unit
    ) = Intent(
        context,
        PhingersCaptureActivity::class.java
    ).apply {
        putExtra("configuration", componentData)
        putExtra("license", licensePhingers)
        // The Messenger travels inside the intent so the capture activity can post events and the
        // final result back to the handler built below.
        putExtra(
            "messenger",
            Messenger(
                createMessenger(
                    eventOutput,
                    output,
                    componentData.vibrationEnabled
                )
            )
        )
    }

    /**
     * Method that control the messages between widget that allow obtain the events and results for send in the initialization method
     *
     * @param eventOutput Callback necessary to obtain the events emitted by the widget
     * @param output Result of the widget
     * @param vibrationEnabled Indicator for run the vibration feedback after finish the widget
     * @return [Handler] necessary for the messaging system
     */
    private fun createMessenger(
        eventOutput: (EventData) -> Unit,
        output: (SdkResult<PhingersResult, PhingersError>) -> Unit,
        vibrationEnabled: Boolean
    ) = object: Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so eventOutput and output always run on the main thread,
        // whichever thread sent the message.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message holding an "event" key is a progress event; any other message is treated
            // as the final result.
            if (msg.data.containsKey("event")) {
                eventOutput(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // If no EventData can be read under "event", the message is dropped and
                        // eventOutput is not called.
                        BundleCompat.getParcelable(msg.data, "event", EventData::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        msg.data.getParcelable("event") as? EventData
                    } ?: return
                )
            } else {
                val result = DataParser.parseWidgetResult(msg)
                // Vibration fires for both success and error results, before the result is handed
                // to output.
                if (vibrationEnabled) {
                    when (result) {
                        is SdkResult.Success -> vibrateFeedback(VibrationFeedback.SUCCESS)
                        is SdkResult.Error -> vibrateFeedback(VibrationFeedback.ERROR)
                    }
                }
                // Runs on every result message, success or error, and before output is called.
                PhingerImages.clear()
                output(result)
            }
        }
    }

    /**
     * Method for run the match without initializing the widget.
     *
     * @param componentData Object that contains [PhingersMatcherConfigurationData] with the widget configuration
     * @return [PhingersMatchResult] with the result obtain
     */
    suspend fun doMatch(
        componentData: PhingersMatcherConfigurationData
    ): PhingersMatchResult = PhingersManager.matchTemplates(componentData)

    //region PUBLIC METHODS

    /**
     * Method to obtain the context and the intent the [PhingersCaptureActivity] activity after all the configurations
     *
     * @param componentData Object that contains [PhingersConfigurationData] with the widget configuration
     * @param licensePhingers License of the widget for one to one match
     * @param eventOutput Callback necessary to obtain the events emitted by the widget
     * @param output Result of the widget
     */
    open fun start(
        componentData: PhingersConfigurationData,
        licensePhingers: String,
        eventOutput: (EventData) -> Unit,
        output: (SdkResult<PhingersResult, PhingersError>) -> Unit
    ) {
        // The application context outlives any calling activity. Starting an activity from a
        // non-activity context requires FLAG_ACTIVITY_NEW_TASK, which is added below.
        context = AppContext.get().applicationContext
        createIntent(
            componentData,
            licensePhingers,
            eventOutput,
            output
        ).also { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    //endregion

}
