/*
 * Runs the SDK's public path for the voice component. initSdk is called with an offline licence
 * that is refused, then a VoiceController with three phrases is launched. The launch ends in
 * VoiceError.EMPTY_LICENSE rather than a refusal error, because the SDK kept no licence.
 */
package com.zaldedor.voice_component

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.core.data.SdkApplication
import com.zaldedor.core.data.SdkResult
import com.zaldedor.sdk.SDKController
import com.zaldedor.sdk.data.LicensingOffline
import com.zaldedor.sdk.data.SdkConfigurationData
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.result.VoiceError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceControllerTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun launchAfterTheRefusedLicenceEndsInTheLicenceError() = runBlocking {
        // The licence manager stand-in refuses the licence, so the SDK keeps none
        SDKController.initSdk(SdkConfigurationData(SdkApplication(application), LicensingOffline("any-licence")))

        // launch is called inside runBlocking, and its result is compared by value.
        val result = SDKController.launch(VoiceController(VoiceConfigurationData(arrayOf("one", "two", "three"))))

        assertEquals(SdkResult.Error(VoiceError.EMPTY_LICENSE()), result)
    }
}
