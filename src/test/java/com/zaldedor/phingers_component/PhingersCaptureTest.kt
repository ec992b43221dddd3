package com.zaldedor.phingers_component

import com.talretor.onyxcamera.ridges
import com.talretor.onyxcamera.fourFingerJpeg
import com.talretor.onyxcamera.noFingerJpeg
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.talretor.onyxcamera.config.OnyxConfiguration
import com.talretor.onyxcamera.config.OnyxResult
import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigClient
import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigSharedPrefs
import com.talretor.onyxcamera.ui.FingerprintCaptureTask
import com.talretor.onyxcamera.ui.CameraLayoutController
import com.talretor.onyxcamera.tracking.FingerDetections
import com.talretor.onyxcamera.ui.OnyxFragment
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.data.result.PhingersResult
import com.zaldedor.phingers_component.model.PhingersExtractionResult
import com.zaldedor.phingers_component.model.analytics.EventData
import com.zaldedor.phingers_component.process.PhingersManager
import com.zaldedor.phingers_component.process.PhingersViewManager
import com.zaldedor.phingers_component.ui.PhingersCaptureActivity
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.OnyxLicenseServer

/**
 * Behind the component licence check: PhingersViewManager -> PhingersCaptureActivity -> PhingersWidgetActivity ->
 * PhingersManager -> the camera SDK, and the result back through both Messengers.
 */
@RunWith(RobolectricTestRunner::class)
class PhingersCaptureTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val results = mutableListOf<SdkResult<PhingersResult, PhingersError>>()
    private val events = mutableListOf<EventData>()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${application.packageName}.resources.AndroidContextProvider")
        AppContext.set(application)
        DesignContext.set(application)
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Starts the capture as InternalPhingersController does after its checks, up to the widget Activity. */
    private fun startWidget(configuration: PhingersConfigurationData): Activity {
        PhingersViewManager().start(configuration, "1234-5678-9012-3-4", { events += it }, { results += it })
        val captureIntent = shadowOf(application).nextStartedActivity
        assertEquals(PhingersCaptureActivity::class.java.name, captureIntent.component!!.className)
        val capture = Robolectric.buildActivity(PhingersCaptureActivity::class.java, captureIntent).setup().get()
        idle()
        val widgetIntent = shadowOf(capture).nextStartedActivity
        assertNotNull("the capture Activity starts the widget", widgetIntent)
        idle()
        // started once, not again on recomposition
        assertEquals(null, shadowOf(capture).nextStartedActivity)
        return Robolectric.buildActivity(Class.forName(widgetIntent.component!!.className).asSubclass(Activity::class.java), widgetIntent)
            .setup().get()
    }

    /** Starts the widget with no tips, diagnostic, vibration or liveness, and gives its camera SDK's configuration. */
    private fun startCapture(): OnyxConfiguration {
        startWidget(PhingersConfigurationData(showPreviousTip = false, showDiagnostic = false, vibrationEnabled = false, useLiveness = false))
        idle()
        assertEquals(emptyList<Any>(), results)
        return PhingersManager.onyxInstance!!.onyxConfig
    }

    /** Starts the widget, then hands its camera SDK a photo (four fingers unless given) as the auto capture would. */
    private fun captureFourFingerPhoto(photo: () -> ByteArray = { fourFingerJpeg() }): FingerprintCaptureTask {
        val config = startCapture()
        val layout = Class.forName("com.talretor.onyxcamera.ui.OnyxCamera1Layout").declaredConstructors.single { it.parameterCount == 3 }
            .apply { isAccessible = true }.newInstance(config.activityForRunningConfiguredOnyx, null, config) as CameraLayoutController
        return FingerprintCaptureTask(layout).apply {
            setCaptureConfiguration(config)
            setErrorCallback(config.errorCallback)
            call("doInBackground", Array<ByteArray>::class.java, arrayOf(photo()))
        }
    }

    private fun awaitResult(): SdkResult<PhingersResult, PhingersError> {
        val deadline = System.currentTimeMillis() + 20_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        return results.single()
    }

    @Test
    fun refusedCameraLicenceEndsTheCapture() {
        val licenseServer = OnyxLicenseServer().also { it.start() }
        System.setProperty("onyx.connectivityProbeHost", "127.0.0.1")
        RemoteConfigSharedPrefs().setKeyValuePair(application,
            RemoteConfigClient.RemoteCollectionKeys.LICENSING_URL.key(), licenseServer.validateUrl)
        try {
            captureFourFingerPhoto().call("onPostExecute", Void::class.java, null)
            assertEquals(SdkResult.Error(PhingersError.PHINGERS_LICENSING_FAILURE()), awaitResult())
            assertEquals("1234-5678-9012-3-4", licenseServer.received.single().query["key"])
            assertEquals(listOf("CAPTURE_SCREEN"), events.map { it.info })
        } finally {
            System.clearProperty("onyx.connectivityProbeHost")
            licenseServer.stop()
        }
    }

    @Test
    fun fingersSeenBeforeTheyAreStillLeaveTheCaptureGoing() {
        val config = startCapture()
        val onyx = config.activityForRunningConfiguredOnyx.fragmentManager.fragments.filterIsInstance<OnyxFragment>().single()
        // a frame of well-placed fingers that are not yet still goes on tracking (until the detection timeout)
        onyx.cameraLayoutController.onyxPreviewState.autoCaptureContext.onFingerDetected(
            FingerDetections(config, null, null, config.captureQualityThreshold + 0.1, null, 0, 0))
        idle()
        assertEquals(emptyList<Any>(), results)
    }

    /** Behind the camera SDK's licence check: its success step with the capture's result. */
    private fun succeed(task: FingerprintCaptureTask): PhingersResult {
        val onyxResult = OnyxResult().apply {
            setRawFingerprintImages(task.get("mRawFingerprintBitmaps"))
            setProcessedFingerprintImages(task.get("mProcessedFingerprintBitmaps"))
            setWsqData(task.get("mWsqData"))
            setFingerprintTemplates(task.get("mFingerprintTemplates"))
            setFullFrameImage(task.get("mFullFrameBitmap"))
        }
        FingerprintCaptureTask::class.java.getDeclaredField("mOnyxResult").apply { isAccessible = true }.set(task, onyxResult)
        task.call("onOnyxSuccess")
        return awaitResult().let { (it as? SdkResult.Success)?.data ?: throw AssertionError("$it") }
    }

    @Test
    fun captureResultThatCannotBeReadIsReportedAsACaptureFailure() {
        var delivered: PhingersExtractionResult? = null
        PhingersManager.resultCallback = { delivered = it }
        // a result without metrics: nothing about its fingers can be read
        PhingersManager.onResult(OnyxResult())
        assertTrue("$delivered", (delivered as PhingersExtractionResult.Error).error is PhingersError.PHINGERS_FINGERPRINT_CAPTURE_FAILURE)
    }

    @Test
    fun fourFingerPhotoEndsInAResultWithFourFingers() {
        val result = succeed(captureFourFingerPhoto())
        assertEquals(4, result.fingersResult.size)
        result.fingersResult.forEach {
            assertNotNull(it.rawFingerprintImage)
            assertTrue(it.wsq!!.size > 200)
            assertTrue(it.fingerprintTemplate!!.length > 1000)
        }
    }

    @Test
    fun photoWithoutFingersEndsInAResultWithTheFullFrameOnly() {
        val result = succeed(captureFourFingerPhoto { noFingerJpeg() })
        assertEquals(0, result.fingersResult.size)
        assertNotNull(result.fullFrameImage)
    }

    private fun FingerprintCaptureTask.call(name: String, vararg typesAndArgs: Any?) {
        val types = typesAndArgs.filterIndexed { i, _ -> i % 2 == 0 }.map { it as Class<*> }.toTypedArray()
        val args = typesAndArgs.filterIndexed { i, _ -> i % 2 == 1 }.toTypedArray()
        FingerprintCaptureTask::class.java.getDeclaredMethod(name, *types).apply { isAccessible = true }.invoke(this, *args)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> FingerprintCaptureTask.get(name: String): T =
        FingerprintCaptureTask::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
