/*
 * Launches the selphi capture activity and receives its outcome over a Messenger. start takes the
 * application context, packs the configuration and a Messenger into the intent, and starts the
 * activity in a new task. The Messenger's handler runs on the main looper and splits incoming
 * messages. Those with an "event" key go to eventOutput. All others count as the final result,
 * which is enriched with images from SelphiImages, cleared from there, and passed to output.
 */
package com.zaldedor.selphi_component.process

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable

import androidx.core.os.BundleCompat

import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.vibration.VibrationFeedback
import com.zaldedor.core.managers.vibration.vibrateFeedback
import com.zaldedor.selphi_component.data.configuration.SelphiConfigurationData
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult
import com.zaldedor.selphi_component.model.analytics.EventData
import com.zaldedor.selphi_component.ui.SelphiComponentMainActivity

// Reads a parcelable of the given type, using BundleCompat from API 33 on
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompatible(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        // The reified class is the erased raw type, so for SdkResult the generic arguments are not
        // checked here.
        BundleCompat.getParcelable(this, key, T::class.java)
    } else {
        // Before API 33 the untyped getter is used, and the safe cast returns null if the stored
        // object is of another type.
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }

internal open class SelphiViewManager {
    private var context: Context? = null

    private fun createIntent(
        componentData: SelphiConfigurationData,
        eventOutput: (event: EventData) -> Unit,
        output: (results: SdkResult<SelphiResult, SelphiError>) -> Unit,
    ): Intent {
        // Uses the context assigned in start, so this must only run after start has set it.
        val intent = Intent(this.context, SelphiComponentMainActivity::class.java)
        intent.putExtra("configuration", componentData)
        intent.putExtra("messenger", createMessenger(componentData.vibrationEnabled, eventOutput, output))
        return intent
    }

    private fun createMessenger(
        vibrationEnabled: Boolean,
        eventOutput: (event: EventData) -> Unit,
        output: (results: SdkResult<SelphiResult, SelphiError>) -> Unit,
    ): Messenger {
        val handler =
            @SuppressLint("HandlerLeak")
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // Event messages never reach output and trigger no vibration or image
                    // handling.
                    if (msg.data.containsKey("event")) {
                        msg.data.getParcelableCompatible<EventData>("event")
                            .also { event -> if (event != null) eventOutput(event) }
                    } else {
                        // A message without a readable "result" becomes an
                        // ACTIVITY_RESULT_MSG_ERROR, so output is still called once for every
                        // non-event message.
                        var selphiResult = msg.data?.getParcelableCompatible<SdkResult<SelphiResult, SelphiError>>("result")
                            ?: run {
                                SdkResult.Error(SelphiError.ACTIVITY_RESULT_MSG_ERROR())
                            }

                        when (selphiResult) {
                            is SdkResult.Error -> {
                                if (vibrationEnabled) vibrateFeedback(VibrationFeedback.ERROR)
                            }

                            is SdkResult.Success -> {
                                if (vibrationEnabled) vibrateFeedback(VibrationFeedback.SUCCESS)
                                // Recuperar imágenes de static fields cuando disponibles
                                val bestImage = SelphiImages.bestImage
                                val bestImageCropped = SelphiImages.bestImageCropped
                                val logImages = SelphiImages.logImages
                                // Any images already in the data are replaced by the values from
                                // SelphiImages, which may be null.
                                selphiResult = SdkResult.Success(
                                    selphiResult.data.copy(
                                        bestImage = bestImage,
                                        bestImageCropped = bestImageCropped,
                                        logImages = logImages,
                                    ),
                                )
                            }
                        }
                        // Cleared for both Success and Error, so images from one capture cannot be
                        // attached to a later result.
                        SelphiImages.clear()
                        output(selphiResult)
                    }
                }
            }
        return Messenger(handler)
    }

    open fun start(
        componentData: SelphiConfigurationData,
        eventOutput: (event: EventData) -> Unit,
        output: (SdkResult<SelphiResult, SelphiError>) -> Unit,
    ) {
        this@SelphiViewManager.context = AppContext.get().applicationContext
        val intent = createIntent(componentData, eventOutput, output)
        // Required because the activity is started from an application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this@SelphiViewManager.context?.startActivity(intent)
    }
}
