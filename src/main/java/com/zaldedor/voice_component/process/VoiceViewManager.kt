/*
 * Launches the voice capture activity and routes its results back to the caller. start takes the
 * application context and builds an intent that carries the configuration, the license and a
 * Messenger, then starts the activity in a new task. The Messenger wraps a handler bound to the
 * main looper, so messages from the activity reach eventOutput and output on the main thread.
 */
package com.zaldedor.voice_component.process

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Messenger

import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.voice_component.VoiceMessageHandler
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.data.result.VoiceResult
import com.zaldedor.voice_component.ui.VoiceMainActivity

open class VoiceViewManager {

    private var context: Context? = null


    private fun createIntent(componentData: VoiceConfigurationData, license: String, eventOutput: (EventData) -> Unit, output: (SdkResult<VoiceResult, VoiceError>) -> Unit): Intent {
        return Intent(context, VoiceMainActivity::class.java).apply {
            putExtra("configuration", componentData)
            // A Messenger can travel inside an intent, which lets the activity send messages back
            // to the handler created here.
            putExtra("messenger", createMessenger(eventOutput, output, componentData.vibrationEnabled))
            putExtra("license", license)
        }
    }


    private fun createMessenger(eventOutput: (EventData) -> Unit, output: (SdkResult<VoiceResult, VoiceError>) -> Unit, vibrationEnabled: Boolean): Messenger {
        val looper = Looper.getMainLooper()
        val messageHandler = VoiceMessageHandler(vibrationEnabled, output, eventOutput, looper)

        return Messenger(messageHandler)
    }


    open fun start(
        componentData: VoiceConfigurationData,
        license: String,
        eventOutput: (EventData) -> Unit,
        output: (SdkResult<VoiceResult, VoiceError>) -> Unit,
    ) {

        context = AppContext.get().applicationContext
        val intent = createIntent(componentData, license, eventOutput, output)

        // This flag is needed because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

}
