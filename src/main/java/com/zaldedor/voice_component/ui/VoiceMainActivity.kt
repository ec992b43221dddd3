/*
 * Hosts the voice capture screen, reading a reply Messenger, a configuration and a license from
 * the launching Intent's extras and reporting back to the caller only through that Messenger.
 * onCreate checks the configuration first. If it is missing or its first phrase is empty, it sends
 * a NO_DATA_ERROR failure and finishes without showing any UI. Otherwise it sets
 * VoiceMainComposable as the content. Progress goes out through the static sendEvent, and the
 * final outcome goes through sendResult, which always ends the activity. Both depend on messenger,
 * which is assigned only in onCreate.
 */
package com.zaldedor.voice_component.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import com.zaldedor.core.data.AppContext
import com.zaldedor.design_system_kmp.R
import com.zaldedor.voice_component.VoiceFailure
import com.zaldedor.voice_component.VoiceMainComposable
import com.zaldedor.voice_component.VoiceResult2
import com.zaldedor.voice_component.VoiceViewModel
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError
import io.github.aakira.napier.Napier

internal class VoiceMainActivity: ComponentActivity() {

    /**
     * Set in onCreate from the "license" extra, falling back to an empty string, so it is
     * initialized before any content is shown.
     */
    lateinit var license: String
    /**
     * Stays null when the extra is absent or holds a different type, and that null leads onCreate
     * to the NO_DATA_ERROR path.
     */
    var configuration: VoiceConfigurationData? = null
    /**
     * Supplied by the launching component. When it is null, sendEvent and sendResult skip sending
     * without any error.
     */
    private var messenger: Messenger? = null

    companion object {
        /**
         * Wraps the event under the "event" key so the receiver can tell it apart from a "result"
         * message. Any exception, such as the RemoteException that Messenger.send throws when the
         * receiving side is gone, is logged at debug level and swallowed, and the activity keeps
         * running.
         */
        @JvmStatic
        fun sendEvent(activity: VoiceMainActivity, data: EventData) {
            try {
                val message = Message().apply {
                    this.data.putParcelable("event", data)
                }
                activity.messenger?.send(message)
            } catch (e: Exception) {
                Napier.d("VOICE: Send event exception; $e")
            }
        }
    }

    val viewModel: VoiceViewModel by viewModels()



    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Devices whose is_tablet resource is true follow every sensor orientation, and all other
        // devices are locked to portrait.
        this.requestedOrientation = when(resources.getBoolean(R.bool.is_tablet)){
            true -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        messenger =
            intent.extras?.let {
                // API 33 and above use the typed lookup. Older versions use the untyped
                // getParcelable with a safe cast, so a value of the wrong type becomes null
                // instead of throwing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleCompat.getParcelable(
                        it,
                        "messenger",
                        Messenger::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable("messenger") as? Messenger
                }
            }

        configuration = intent.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(
                    it,
                    "configuration",
                    VoiceConfigurationData::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("configuration") as? VoiceConfigurationData
            }
        }
        license = intent.extras?.getString("license") ?: ""

        // The screen needs a configuration with at least one phrase whose first entry is
        // non-empty; phrases = [""] fails just like an empty list. In that case no content is set
        // and sendResult closes the activity.
        if (configuration == null || configuration!!.phrases.isEmpty() || configuration!!.phrases[0].isEmpty()) {
            sendResult(VoiceFailure(VoiceError.NO_DATA_ERROR()))
        } else {
            setContent {
                // VoiceMainComposable(this) returns a composable function, which is invoked right
                // away inside setContent.
                VoiceMainComposable(this)()
            }
        }
    }

    /**
     * Uses the locale context from [AppContext] when one is set.
     */
    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so resources read later, including is_tablet and the layout
        // strings, come from whichever context is chosen here.
        val localeContext = AppContext.localeContext
        if (localeContext != null) {
            super.attachBaseContext(localeContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Puts the result under the "result" key. The finally block finishes the activity whether the
     * send succeeds, throws, or is skipped because messenger is null, so nothing can be sent after
     * this call.
     */
    internal fun sendResult(result: VoiceResult2) {
        try {

            val message = Message().apply {
                data.putParcelable("result", result)
            }
            messenger?.send(message)
        } catch (e: Exception) {
            // Logged at error level, while failures in sendEvent are logged only at debug level.
            Napier.e("VOICE: Send Messenger exception; $e")

        } finally {
            finish()
        }
    }
}
