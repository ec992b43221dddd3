/*
 * Composable body for the voice capture activity. Each composition resets the enrollment view
 * model and engine and checks the voice SDK license. It then builds a quality-check recorder from
 * extracted assets and draws MainScreen. The companion functions route MainScreen's callbacks back
 * to the activity: errors and results become sendResult calls, and events are re-sent through
 * VoiceMainActivity.sendEvent. When showDiagnostic is on, a failure is stored in the shared
 * MutableState instead of being sent. activity.configuration must be non-null before composition.
 */
package com.zaldedor.voice_component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldedor.core.data.AppContext
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.EventData
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.ui.VoiceMainActivity
import io.github.aakira.napier.Napier
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.talriria.voicesdk.android.extra.MobileLicense
import net.talriria.voicesdk.android.media.AssetsExtractor
import net.talriria.voicesdk.common.VoiceSdkEngineException
import net.talriria.voicesdk.core.BuildInfo
import net.talriria.voicesdk.media.QualityCheckEngine

internal class MainContentLambda(
    private val activity: VoiceMainActivity,
    private val state: MutableState<VoiceResult2?>
): @Composable () -> Unit {

    companion object{
        /**
         * Passes a new EventData built from the same time, type and info.
         */
        fun forwardEvent(activity: VoiceMainActivity, event: EventData){
            VoiceMainActivity.sendEvent(activity, EventData(event.time, event.type, event.info))
        }

        /**
         * When showDiagnostic is on, a failure only goes into state and the activity gets no
         * result yet. Every other result is rebuilt as a VoiceFailure or VoiceSuccess with the
         * same error or audios and sent.
         */
        fun handleEvent(activity: VoiceMainActivity, state: MutableState<VoiceResult2?>, result: VoiceResult2) {
            val res = activity.configuration!!
            if (res.showDiagnostic && result is VoiceFailure) {
                state.value = result
                return
            }
            activity.sendResult(
                when (result) {
                    is VoiceFailure -> VoiceFailure(
                        result.error
                    )

                    is VoiceSuccess -> VoiceSuccess(result.audios)
                }
            )
        }

        /**
         * Sends the error straight to the activity as a failure, with none of the diagnostic
         * handling that handleEvent applies.
         */
        fun reportError(
            activity: VoiceMainActivity,
            error: VoiceError
        ){
            activity.sendResult(VoiceFailure(error))
        }

        // Registers the license in the voice SDK and checks that it has not expired
        fun checkLicense(license: String): Boolean {
            // The SDK's expiry string is parsed as year-month-day in the device locale; text in
            // any other shape fails the check.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                // The license is registered first; an engine exception from registration rejects
                // it at once.
                MobileLicense.setLicense(license)
            } catch (e: VoiceSdkEngineException) {
                Napier.d("VOICE: VoiceIdSdk License ERROR: $e")
                return false
            }
            val licenseExpirationDate = BuildInfo.get().licenseExpirationDate
            val expirationDate: Date? = try {
                format.parse(licenseExpirationDate)
            } catch (e: ParseException) {
                Napier.d("VOICE: VoiceIdSdk Expiration date parse ERROR: $e")
                return false
            }
            if (expirationDate == null) {
                Napier.d("VOICE: VoiceIdSdk Expiration date is null")
                return false
            }
            // The parsed date is midnight at the start of the expiry day in the default time zone,
            // so the license already counts as expired during that day.
            if (expirationDate.before(Date(System.currentTimeMillis()))) {
                Napier.d("VOICE: VoiceIdSdk License is expired")
                return false
            }
            Napier.d("VOICE: VoiceIdSdk License is valid")
            return true
        }
    }

    @Composable
    override fun invoke() {
        val result = activity.configuration!!
        val voiceConfigurationData = VoiceConfigurationData(
            result.phrases,
            result.vibrationEnabled,
            result.showTutorial,
            result.showPreviousTip,
            result.showDiagnostic,
            result.extractionTimeout,
            result.enableQualityCheck
        )

        // Reset the enrollment view model before a new capture
        val enrollViewModel = activity.viewModel
        val license = activity.license
        Napier.d("VOICE: PhraseEnrollViewModel Init")
        enrollViewModel.componentData = voiceConfigurationData
        enrollViewModel.mutableState.value = IdleState
        enrollViewModel.mutableFinished.value = false
        enrollViewModel.mutableProgress.value = 0f
        enrollViewModel.mutableAttemptCount.value = 0
        // maxPhraseCount is set again from the phrase list only after the license passes, so a
        // rejected license leaves it at 0.
        enrollViewModel.maxPhraseCount = 0
        enrollViewModel.phraseIndex = 0
        enrollViewModel.stopped = false

        // On a failed check, INTERNAL_LICENSE_ERROR is sent and the function returns before the
        // engine is set up or MainScreen is drawn.
        if (!checkLicense(license)) {
            activity.sendResult(VoiceFailure(VoiceError.INTERNAL_LICENSE_ERROR()))
            return
        }

        val voiceEngine = enrollViewModel.voiceEnrollManager
        val enableQualityCheck = enrollViewModel.componentData.enableQualityCheck
        // The engine gets a new WAV list and idle state, so nothing from an earlier composition
        // carries over.
        voiceEngine.wavFiles = ArrayList()
        voiceEngine.currentState = IdleState
        // Assets are extracted on every composition; the quality-check model is loaded from
        // media_init_data/quality_check_with_msd under that directory.
        val assetsDir = AssetsExtractor(AppContext.context).extractAssets()
        voiceEngine.tdEnrollmentRecorder = TdEnrollmentRecorder(
            AppContext.context,
            QualityCheckEngine(File(assetsDir, "media_init_data/quality_check_with_msd").absolutePath),
            enableQualityCheck
        )
        enrollViewModel.maxPhraseCount = voiceConfigurationData.phrases.size
        // The first phrase shown is phrases[0], so the phrase list must be non-empty or this line
        // throws.
        enrollViewModel.mutablePhrase.value = voiceConfigurationData.phrases[enrollViewModel.phraseIndex]

        // MainScreen's error callback goes to reportError, its finished result to handleEvent, and
        // its events to forwardEvent.
        activity.viewModel.let { viewModel ->
            MainScreen(
                voiceConfigurationData,
                viewModel,
                { error ->
                    reportError(activity, error)
                },
                { result ->
                    handleEvent(activity, state, result)
                },
                sendEvent = { event ->
                    forwardEvent(activity, event)
                },
            )
        }

    }
}
