/*
 * Robolectric tests of FingerprintCaptureTask on photos drawn by FingerImages, with a local
 * OnyxLicenseServer. One test runs the task whole and waits for the licence refusal. The others
 * call doInBackground, onPostExecute or the liveness and licence callbacks directly, and read
 * private fields by reflection. The last test checks VerifyTask scores.
 */
package com.talretor.onyxcamera.ui

import com.talretor.onyxcamera.ridges
import com.talretor.onyxcamera.fourFingerJpeg
import com.talretor.onyxcamera.noFingerJpeg
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import com.talretor.onyx.FingerprintTemplate
import com.talretor.onyx.core
import com.talretor.onyxcamera.config.Onyx
import com.talretor.onyxcamera.config.OnyxConfiguration
import com.talretor.onyxcamera.config.OnyxError
import com.talretor.onyxcamera.config.OnyxResult
import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigClient
import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigSharedPrefs
import com.talretor.onyxcamera.matching.VerifyPayload
import com.talretor.onyxcamera.matching.VerifyResult
import com.talretor.onyxcamera.matching.VerifyTask
import com.talretor.onyxcamera.ui.util.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.OnyxLicenseServer

/**
 * The camera SDK's capture of a four-finger photo (a picture drawn here: four ridged fingers on a dark
 * background) through FingerprintCaptureTask, its licence check against the refusing stand-in, and the
 * matcher behind the capture.
 */
@RunWith(RobolectricTestRunner::class)
class FingerprintCaptureTest {
    /**
     * Records every licence request, so tests can check whether the check was made and with what
     * key.
     */
    private val licenseServer = OnyxLicenseServer()
    private lateinit var activity: Activity
    private lateinit var config: OnyxConfiguration
    private val errors = mutableListOf<OnyxError>()

    @Before
    fun setUp() {
        // OpenCV and the native Onyx core must load first, because FingerImages and the matcher
        // use them.
        assertTrue(OpenCVLoader.initDebug())
        assertTrue(core.initOnyx())
        licenseServer.start()
        System.setProperty("onyx.connectivityProbeHost", "127.0.0.1")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Stores licenseServer.validateUrl under the LICENSING_URL remote-config key, so the
        // task's licence check reaches the local server.
        RemoteConfigSharedPrefs().setKeyValuePair(activity,
            RemoteConfigClient.RemoteCollectionKeys.LICENSING_URL.key(), licenseServer.validateUrl)
        // Every output is switched on so the processing test can check raw, processed, WSQ,
        // template and NFIQ data. A success callback that throws makes any delivered result fail
        // the test.
        config = OnyxConfiguration().apply {
            licenseKey = "1234-5678-9012-3-4"
            activityForRunningConfiguredOnyx = activity
            returnRawImage(true)
            returnProcessedImage(true)
            returnWSQ(true)
            computeNfiqMetrics(true)
            returnFingerprintTemplate = OnyxConfiguration.FingerprintTemplateType.ISO
            errorCallback = OnyxConfiguration.ErrorCallback { errors += it }
            successCallback = OnyxConfiguration.SuccessCallback { throw AssertionError("a refused licence must give no result") }
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("onyx.connectivityProbeHost")
        licenseServer.stop()
    }

    /**
     * Builds a fresh layout and task on each call, both on config, with the task's errors routed
     * into the errors list.
     */
    private fun captureTask(): FingerprintCaptureTask {
        val layout = OnyxCamera1Layout(activity, null, config)
        return FingerprintCaptureTask(layout).apply {
            setCaptureConfiguration(config)
            setErrorCallback(config.errorCallback)
        }
    }

    @Test
    fun refusedLicenceStopsTheCapture() {
        // execute runs the task asynchronously, so the loop idles the main looper every 20 ms
        // until an error arrives or 30 seconds pass.
        captureTask().execute(fourFingerJpeg())
        val deadline = System.currentTimeMillis() + 30_000
        while (errors.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Expects exactly one LICENSING_FAILURE whose message contains "refused". single() also
        // fails the test unless exactly one licence request was made, and that request must carry
        // the configured key.
        assertEquals(listOf(OnyxConfiguration.ErrorCallback.Error.LICENSING_FAILURE), errors.map { it.error })
        assertTrue(errors[0].errorMessage, errors[0].errorMessage.contains("refused"))
        assertTrue(licenseServer.received.single().query["key"] == config.licenseKey)
    }

    /** Behind the licence check: what the capture's processing hands to the result. */
    @Test
    fun fourFingerPhotoGivesFourFingersWithImagesWsqAndTemplates() {
        val task = captureTask()
        // doInBackground runs on the test thread and onPostExecute is never called, so the results
        // are read from the task's private fields.
        task.doInBackground(fourFingerJpeg())

        assertEquals(emptyList<OnyxError>(), errors)
        assertEquals(null, field<Exception?>(task, "mException"))
        val raw = field<List<Bitmap>>(task, "mRawFingerprintBitmaps")
        val wsq = field<List<ByteArray>>(task, "mWsqData")
        val templates = field<List<FingerprintTemplate?>>(task, "mFingerprintTemplates")
        // Four drawn fingers must give four of each output, with no error and no stored exception.
        assertEquals(4, raw.size)
        assertEquals(4, field<List<Bitmap>>(task, "mProcessedFingerprintBitmaps").size)
        assertEquals(4, wsq.size)
        assertEquals(4, templates.size)
        // fingers are drawn 140 x 640..820 pixels: each one comes out upright
        raw.forEach { assertTrue("${it.width}x${it.height}", it.height > 2 * it.width && it.width > 40) }
        wsq.forEach { assertTrue(it[0] == 0xFF.toByte() && it[1] == 0xA0.toByte() && it.size > 200) }
        // The !! fails the test on a null template; each template must exceed 1000 bytes.
        templates.forEach { assertTrue(it!!.data.size > 1000) }
        // a sharp drawn finger is not the worst NFIQ class
        assertTrue(field<CaptureMetrics>(task, "mMetrics").nfiqMetrics.all { it.nfiqScore < 5 })
    }

    @Test
    fun photoWithoutFingersReportsNoFingersDetected() {
        val task = captureTask()
        // With no fingers, onPostExecute(null) must report NO_FINGERS_DETECTED. The empty received
        // list shows the licence server was never asked.
        task.doInBackground(noFingerJpeg())
        task.onPostExecute(null)
        assertEquals(listOf(OnyxConfiguration.ErrorCallback.Error.NO_FINGERS_DETECTED), errors.map { it.error })
        assertTrue(licenseServer.received.isEmpty())
    }

    @Test
    fun failedLivenessCheckGivesNoResultWhenTheLicenceAnswersLater() {
        config.useOnyxLive(true)
        val successes = mutableListOf<OnyxResult>()
        config.configuredOnyx = object : Onyx() {
            override fun onOnyxSuccess(onyxResult: OnyxResult) { successes += onyxResult }
        }
        val task = captureTask()
        // Reflection puts an empty OnyxResult in mOnyxResult, so the task holds a result it could
        // deliver.
        FingerprintCaptureTask::class.java.getDeclaredField("mOnyxResult").apply { isAccessible = true }.set(task, OnyxResult())
        task.onLivenessResult(-1.0)
        // Liveness fails first and the licence is validated afterwards. The task must still report
        // only LIVENESS_FAILURE and call no success.
        task.onLicenseValidated(true, null)
        assertEquals(listOf(OnyxConfiguration.ErrorCallback.Error.LIVENESS_FAILURE), errors.map { it.error })
        assertEquals(emptyList<OnyxResult>(), successes)
    }

    @Test
    fun matcherScoresTheSourceImageAboveAnother() {
        // Two ridge patterns that differ in period and angle; the template is built from a only.
        val a = ridges(220, 330, period = 9.0, angle = 30.0)
        val b = ridges(220, 330, period = 14.0, angle = -50.0)
        val template = core.generateFingerprintTemplate(a)
        val same = verify(VerifyPayload(template, Util.convertMatToBitmap(a)))
        val other = verify(VerifyPayload(template, Util.convertMatToBitmap(b)))
        assertTrue(same.isMatchSuccess)
        assertFalse("other ${other.matchScore}", other.isMatchSuccess)
        // Beyond pass and fail, same must score above 0.9 and beat other by more than 0.3, e.g. a
        // same score of 0.95 needs other below 0.65.
        assertTrue("same ${same.matchScore}, other ${other.matchScore}", same.matchScore > 0.9 && same.matchScore > other.matchScore + 0.3)
    }

    private fun verify(payload: VerifyPayload): VerifyResult {
        var result: VerifyResult? = null
        // The loop idles the main looper every 10 ms for up to 10 seconds until the callback sets
        // result. If none comes, result!! throws and fails the test.
        VerifyTask { result = it }.execute(payload)
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(null, result!!.exception)
        return result!!
    }

    /**
     * Reads a private field of the task by reflection. The cast to T is unchecked, so a wrong T
     * fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> field(task: FingerprintCaptureTask, name: String): T =
        FingerprintCaptureTask::class.java.getDeclaredField(name).apply { isAccessible = true }.get(task) as T
}
