/*
 * Drives the fingerprint component's controllers under Robolectric and checks where each one
 * stops: a launch through SDKController, a direct start with a data manager set by hand, and the
 * flow step, which decodes its JSON componentData first. The SDK is initialised with an offline
 * licence that the licence manager refuses, so the controllers end at EMPTY_LICENSE or
 * COMPONENT_LICENSE_ERROR, and initSdk has to run before launch or start. The last test goes
 * around the controllers and calls PhingersViewManager.doMatch directly, matching PNG-encoded
 * synthetic ridge images against a template built from one of them.
 */
package com.zaldedor.phingers_component

import com.talretor.onyxcamera.ridges
import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.talretor.onyx.core
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.SdkApplication
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.configuration.PhingersMatcherConfigurationData
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.process.PhingersViewManager
import com.zaldedor.sdk.SDKController
import com.zaldedor.sdk.data.LicensingOffline
import com.zaldedor.sdk.data.SdkConfigurationData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.imgcodecs.Imgcodecs
import org.robolectric.RobolectricTestRunner

/** The fingerprint component's entries: the capture and the matcher controllers, and the matcher behind its licence check. */
@RunWith(RobolectricTestRunner::class)
class PhingersControllerTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    /** A manager holding a licence and an operation, so the controllers reach the component licence check. */
    private val manager = object : ISdkDataManager {
        override var customerId = ""
        override fun saveAIOcrModels(models: String) = Unit
        override fun setOperationCreated() = Unit
        override fun finishCurrentOperation() = Unit
        override fun resumeSdk(sessionId: String?, operationId: String?, operationType: OperationType?, customerId: String?) = Unit
        // Returns null and makes every other member a no-op, so any state the controllers try to
        // save or finish changes nothing.
        override suspend fun checkOperationCreated(): String? = null
        // A non-empty licence and fixed session and operation ids take the controllers past their
        // manager checks. Without a manager, start ends at MANAGER_NOT_INITIALIZED; with this one,
        // it ends at COMPONENT_LICENSE_ERROR.
        override val license = "any-licence"
        override fun getAIOcrModels() = ""
        override val sessionId = "session-1"
        override val operationId = "operation-1"
        override val operationType = OperationType.ONBOARDING
    }

    @Test
    fun launchEndsInTheRefusedLicence() = runBlocking {
        // the licence manager stand-in refuses the SDK licence, so the component finds none
        SDKController.initSdk(SdkConfigurationData(SdkApplication(application), LicensingOffline("any-licence")))
        val events = mutableListOf<String>()
        // Records only the component and event type; the first and last callback arguments are
        // ignored.
        SDKController.getAnalyticsEvents { _, component, type, _ -> events += "$component $type" }

        // The SDK licence was refused, so launch finds no licence to pass to the component and
        // returns EMPTY_LICENSE.
        assertEquals(SdkResult.Error(PhingersError.EMPTY_LICENSE()), SDKController.launch(PhingersController(PhingersConfigurationData())))
        // Even a refused launch sends both events, started before stopped; comparing the lists
        // also checks that no other event came in between.
        assertEquals(listOf("PHINGERS_COMPONENT COMPONENT_STARTED", "PHINGERS_COMPONENT COMPONENT_STOPPED"), events)
    }

    @Test
    fun componentLicenceCheckRefusesCaptureAndMatch() = runBlocking {
        SDKController.initSdk(SdkConfigurationData(SdkApplication(application), LicensingOffline("any-licence")))
        // Setting sdkDataManager by hand takes the place of what launch would inject, so start()
        // goes straight to the component licence check.
        val capture = PhingersController(PhingersConfigurationData()).apply { sdkDataManager = manager }
        val captureResult = capture.start()
        assertTrue("$captureResult", (captureResult as SdkResult.Error).error is PhingersError.COMPONENT_LICENSE_ERROR)

        // Empty template and image strings still yield COMPONENT_LICENSE_ERROR, so the licence
        // check runs before the matcher data is examined.
        val matcher = PhingersMatcherController(PhingersMatcherConfigurationData("", "")).apply { sdkDataManager = manager }
        val matchResult = matcher.start()
        assertTrue("$matchResult", (matchResult as SdkResult.Error).error is PhingersError.COMPONENT_LICENSE_ERROR)
    }

    @Test
    fun flowStepDecodesItsDataBeforeTheChecks() = runBlocking {
        // Without componentData the step fails at once with COMPONENT_DATA_ERROR.
        assertEquals(SdkResult.Error(PhingersError.FLOW_ERROR("COMPONENT_DATA_ERROR")), FPhingersController().start())
        // Truncated JSON and, below, a lower-case enum value both fail decoding with
        // COMPONENT_FLOW_DATA_ERROR, so reticleOrientation must match the constant's case exactly.
        assertEquals(SdkResult.Error(PhingersError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR")),
            FPhingersController().apply { componentData = """{"reticleOrientation":"RIGHT","""" }.start())
        assertEquals(SdkResult.Error(PhingersError.FLOW_ERROR("COMPONENT_FLOW_DATA_ERROR")),
            FPhingersController().apply { componentData = """{"reticleOrientation":"right"}""" }.start())
        // decoded data (unknown keys skipped) reaches the capture controller's checks, with the flow's manager
        SDKController.initSdk(SdkConfigurationData(SdkApplication(application), LicensingOffline("any-licence")))
        val step = FPhingersController().apply { componentData = """{"reticleOrientation":"RIGHT","other":1}""" }
        // Valid data with no manager stops at MANAGER_NOT_INITIALIZED; the same step is then
        // started again once the manager is set.
        assertEquals(SdkResult.Error(PhingersError.MANAGER_NOT_INITIALIZED()), step.start())
        step.sdkDataManager = manager
        val result = step.start()
        assertTrue("$result", (result as SdkResult.Error<*>).error is PhingersError.COMPONENT_LICENSE_ERROR)
    }

    /** Behind the licence check: what PhingersMatcherController hands its configuration to. */
    @Test
    fun matcherScoresTheSourceImageAboveAnother() = runBlocking {
        // the capture loads these natives before any match (the matcher path itself loads none)
        assertTrue(OpenCVLoader.initDebug())
        assertTrue(core.initOnyx())
        // Both images are 220 by 330 and differ only in ridge period and angle; a is both the
        // template's source and the matching probe.
        val a = ridges(220, 330, period = 9.0, angle = 30.0)
        val b = ridges(220, 330, period = 14.0, angle = -50.0)
        // The template is Base64 encoded with NO_WRAP, giving a single-line string in the same
        // form as the probe built by png.
        val reference = Base64.encodeToString(core.generateFingerprintTemplate(a).data, Base64.NO_WRAP)

        val same = match(reference, a)
        val other = match(reference, b)
        assertEquals(true, same.success)
        assertEquals(false, other.success)
        // The !! operators fail with a NullPointerException if either match returns no score.
        assertTrue("same ${same.score}, other ${other.score}", same.score!! > other.score!!)
    }

    /**
     * Pairs the reference template with the probe encoded as Base64 PNG, which is the
     * configuration the matcher controller would pass on.
     */
    private suspend fun match(reference: String, probe: Mat) =
        PhingersViewManager().doMatch(PhingersMatcherConfigurationData(reference, png(probe)))

    private fun png(mat: Mat): String {
        val bytes = MatOfByte()
        // imencode returns false when encoding fails; the assertion stops the test there instead
        // of passing on empty bytes.
        assertTrue(Imgcodecs.imencode(".png", mat, bytes))
        return Base64.encodeToString(bytes.toArray(), Base64.NO_WRAP)
    }

}
