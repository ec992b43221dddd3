/*
 * Robolectric tests that start a voice enrollment through VoiceViewManager and gather each result
 * its callback delivers. Each then launches the intent the shadow application holds as its next
 * started activity and waits for Compose to go idle before checking the single error that arrived.
 */
package com.zaldedor.voice_component

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.design_system_kmp.DesignTestRule
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.data.result.VoiceResult
import com.zaldedor.voice_component.process.VoiceViewManager
import com.zaldedor.voice_component.ui.VoiceMainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceMainActivityTest {

    /**
     * Lower orders run outside higher ones, so the design rule wraps the compose rule. The empty
     * compose rule starts no activity and leaves that to ActivityScenario.
     */
    @get:Rule(order = 0) val design = DesignTestRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theVoiceSdkLicenceCheckStopsTheEnrollment() {
        AppContext.set(application)
        // Any permission check during this run finds RECORD_AUDIO granted, while the second test
        // grants nothing.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val results = mutableListOf<SdkResult<VoiceResult, VoiceError>>()
        // The test expects this licence string to be refused with INTERNAL_LICENSE_ERROR.
        VoiceViewManager().start(VoiceConfigurationData(arrayOf("one", "two", "three"), enableQualityCheck = false), "any-licence", { }) { results += it }

        ActivityScenario.launch<VoiceMainActivity>(shadowOf(application).nextStartedActivity).use { scenario ->
            lateinit var activity: VoiceMainActivity
            // onActivity hands the instance out so the later assertion can read its view model.
            scenario.onActivity { activity = it }
            compose.waitForIdle()
            // Comparing whole lists also proves that no second result reached the callback.
            assertEquals(listOf(SdkResult.Error(VoiceError.INTERNAL_LICENSE_ERROR())), results)
            // the capture's configuration reaches the enrollment as given
            assertEquals(false, activity.viewModel.componentData.enableQualityCheck)
        }
    }

    @Test
    fun aConfigurationWithoutPhrasesEndsInNoDataError() {
        val results = mutableListOf<SdkResult<VoiceResult, VoiceError>>()
        AppContext.set(application)
        VoiceViewManager().start(VoiceConfigurationData(arrayOf()), "any-licence", { }) { results += it }

        ActivityScenario.launch<VoiceMainActivity>(shadowOf(application).nextStartedActivity).use {
            compose.waitForIdle()
            assertEquals(listOf(SdkResult.Error(VoiceError.NO_DATA_ERROR())), results)
        }
    }
}
