package com.zaldedor.fphiwidgetcore

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Looper
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zaldedor.sdk.extractor.LivenessDiagnostic
import com.zaldedor.selphi.Widget
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File
import kotlin.random.Random

/**
 * The widget Activity run on Robolectric's camera, fed with NV21 frames drawn here: a bright oval
 * face with dark eyes and mouth on a dark background, a QR code, or noise.
 */
@RunWith(RobolectricTestRunner::class)
class FaceCaptureWidgetTest {

    private val width = 320
    private val height = 240
    private val random = Random(7)

    @Before
    fun cameras() {
        ShadowCamera.clearCameraInfo()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        WidgetPersistentData.getInstance().logImages(false)
        WidgetPersistentData.getInstance().setIFPhiWidgetEventListener(null)
    }

    private fun configuration(block: WidgetConfiguration.() -> Unit = {}) = WidgetConfiguration().apply {
        setResourcesPath("selphi-resources.zip")
        setParam("DesiredCameraWidth", "$width")
        setParam("DesiredCameraHeight", "$height")
        block()
    }

    /** Feeds frameFor(view) every stepMs until the Activity finishes; returns its result. */
    private fun run(configuration: WidgetConfiguration, stepMs: Long = 40, maxFrames: Int = 1000, afterFrame: (CameraCaptureView, Int) -> Unit = { _, _ -> },
                    frameFor: (CameraCaptureView) -> ByteArray): Pair<Int, WidgetResult> {
        val activity = Robolectric.buildActivity(Widget::class.java, Intent().putExtra("configuration", configuration)).setup().get()
        val view = activity.controller
        val screen = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        var frames = 0
        while (!activity.isFinishing && frames < maxFrames) {
            // The widget times itself with System.currentTimeMillis, so frames come in real time.
            Thread.sleep(stepMs)
            shadowOf(Looper.getMainLooper()).idle()
            val camera = view.camera ?: break
            shadowOf(camera).invokePreviewCallback(frameFor(view))
            // Waits for the extraction threads the frame started, then runs what they posted.
            var spins = 0
            while ((view.busy || view.livenessExtracting || view.currentState == "UCLivenessMoveProcessing") && !activity.isFinishing && spins++ < 2000) {
                Thread.sleep(1)
                shadowOf(Looper.getMainLooper()).idle()
            }
            shadowOf(Looper.getMainLooper()).idle()
            afterFrame(view, ++frames)
            // Draws the screen of the state reached, as the overlay does on a device.
            if (!activity.isFinishing) view.draw(screen)
        }
        val shadow = shadowOf(activity)
        return shadow.resultCode to shadow.resultIntent.getParcelableExtra("result")!!
    }

    private fun nv21(luma: (Int, Int) -> Int): ByteArray {
        val data = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            data[y * width + x] = (luma(x, y) + random.nextInt(-6, 7)).coerceIn(0, 255).toByte()
        }
        return data
    }

    /** A frontal face whose eyes and mouth are shifted by (dx, dy) pixels, as when the head turns. */
    private fun face(dx: Int = 0, dy: Int = 0): ByteArray {
        val cx = width / 2f; val cy = height / 2f; val rx = 48f; val ry = 62f
        val top = cy - ry
        fun inEllipse(x: Int, y: Int, ex: Float, ey: Float, ax: Float, ay: Float) =
            ((x - ex) / ax).let { it * it } + ((y - ey) / ay).let { it * it } <= 1f
        return nv21 { x, y ->
            when {
                !inEllipse(x, y, cx, cy, rx, ry) -> 60
                inEllipse(x, y, cx - 16 + dx, top + 50 + dy, 5f, 5f) -> 25
                inEllipse(x, y, cx + 16 + dx, top + 50 + dy, 5f, 5f) -> 25
                inEllipse(x, y, cx + dx, top + 93 + dy, 14f, 4f) -> 40
                else -> 185
            }
        }
    }

    /** The face moving as the liveness move asks: the turn grows over a second, then holds. */
    private fun movingFace(view: CameraCaptureView): ByteArray {
        if (view.currentState != "UCLivenessMoveDetecting") return face()
        val s = ((view.lastFrameMillis - view.stateStartTime) / 1000f).coerceIn(0f, 1f)
        return when (view.livenessMoveDirection) {
            0f -> face(dy = (-21 * s).toInt())
            180f -> face(dy = (20 * s).toInt())
            270f -> face(dx = (-16 * s).toInt())
            else -> face(dx = (16 * s).toInt())
        }
    }

    @Test
    fun livenessMoveCaptureEndsWithTheTemplateOfTheFrames() {
        val events = mutableListOf<String>()
        WidgetPersistentData.getInstance().setIFPhiWidgetEventListener { _, type, info -> events += "$type:$info" }
        val video = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "selfie.mp4").path
        var recorder: MediaRecorder? = null
        val (code, result) = run(configuration { setLivenessMode(WidgetLivenessMode.LIVENESS_MOVE); logImages(true); setVideoFilename(video) },
            afterFrame = { view, _ -> recorder = recorder ?: view.mediaRecorder }) { view ->
            movingFace(view).also { lastView = view }
        }
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(LivenessDiagnostic.LivenessDetected, result.livenessDiagnostic)
        assertEquals(0, lastView!!.livenessFailCount)
        // The template is the one extracted from the last frame captured during the move.
        val lastFrame = lastView!!.livenessFrames.last().extractionResult
        assertNotNull(result.template)
        assertArrayEquals(lastFrame.template, result.template)
        assertNotNull(result.bestImage)
        assertNotNull(result.bestImageCropped)
        assertTrue(result.images.isNotEmpty())
        // The listener hears the screens, and the statistics carry the phases of the capture.
        assertTrue("ScreenChange:CaptureFace" in events)
        assertTrue(result.statistics.contains("livenessMovement"))
        // The camera's video was recorded into the configured file until the capture ended.
        val recording = shadowOf(recorder!!)
        assertEquals(video, recording.outputPath)
        assertEquals(MediaRecorder.VideoSource.CAMERA, recording.videoSource)
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.state)
    }

    private var lastView: CameraCaptureView? = null

    @Test
    fun aStillFaceFailsTheLivenessMove() {
        val (code, result) = run(configuration { setLivenessMode(WidgetLivenessMode.LIVENESS_MOVE) }) { face() }
        // Both allowed attempts fail, and the capture still ends with the diagnostic of the last one.
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(LivenessDiagnostic.UnsuccessNoMovement, result.livenessDiagnostic)
    }

    @Test
    fun aCaptureWithoutMoveShowsItsResultsUntilTouched() {
        var shown = 0
        val (code, result) = run(configuration { setLivenessMode(WidgetLivenessMode.LIVENESS_PASSIVE); setShowAfterCapture(true) }, afterFrame = { view, _ ->
            if (view.currentState == "UCShowResults" && ++shown == 3) view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }) { face() }
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(3, shown)
        assertNotNull(result.template)
    }

    @Test
    fun aCameraThatPausesAtTheStartOfStabilizationStillCaptures() {
        var stabilizing = 0
        val (code, result) = run(configuration { setLivenessMode(WidgetLivenessMode.LIVENESS_PASSIVE) }, afterFrame = { view, _ ->
            // 800 ms without frames early in stabilization, as from a camera slow to start
            if (view.currentState == "UCLivenessMoveStabilizing" && ++stabilizing == 2) Thread.sleep(800)
        }) {
            // the face moves from side to side for the first ten frames of stabilization, then holds still
            face(dx = if (stabilizing in 1..10) (if (stabilizing % 2 == 0) 12 else -12) else 0)
        }
        assertEquals(Activity.RESULT_OK, code)
        assertNotNull(result.template)
    }

    @Test
    fun framesWithoutAFaceTimeOut() {
        val (code, result) = run(configuration(), stepMs = 100) { nv21 { _, _ -> 120 } }
        assertEquals(Activity.RESULT_CANCELED, code)
        assertEquals(WidgetExceptionType.Timeout, result.exception.exceptionType)
    }

    @Test
    fun cancellingEndsWithStoppedManually() {
        val (code, result) = run(configuration(), afterFrame = { view, frame ->
            if (frame == 3) (view.context as Activity).onBackPressed()
        }) { face(dx = 30) }
        assertEquals(Activity.RESULT_CANCELED, code)
        assertEquals(WidgetExceptionType.StoppedManually, result.exception.exceptionType)
    }

    @Test
    fun qrModeReadsTheCodeThenCapturesTheFace() {
        val matrix = QRCodeWriter().encode("ZQR-4711", BarcodeFormat.QR_CODE, 200, 200)
        val qr = nv21 { x, y ->
            val mx = x - (width - 200) / 2; val my = y - (height - 200) / 2
            if (mx in 0 until 200 && my in 0 until 200 && matrix.get(mx, my)) 20 else 235
        }
        val (code, result) = run(configuration { setQRFlag(true); setLivenessMode(WidgetLivenessMode.LIVENESS_NONE) }) { view ->
            if (view.currentState == "UCQR") qr else face()
        }
        assertEquals(Activity.RESULT_OK, code)
        assertEquals("ZQR-4711", result.qrData)
        assertNotNull(result.template)
    }
}
