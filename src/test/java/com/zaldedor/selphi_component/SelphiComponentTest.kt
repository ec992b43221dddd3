/*
 * Tests the Selphi face-capture component on Robolectric in two ways: through SDKController's
 * public controllers, and through InternalSelphiController with a SelphiViewManager. In the second
 * way the controller starts SelphiComponentMainActivity, which launches the Widget activity for a
 * result. The test drives the widget by pushing generated NV21 frames into a shadow camera until
 * it finishes, then hands the widget's result back to the main Activity. The controller's callback
 * stores the outcome in the result field. Before each test the camera info is reset and the camera
 * permission is granted, and sdk() runs before anything that needs a data manager.
 */
package com.zaldedor.selphi_component

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.SdkApplication
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.fphiwidgetcore.CameraCaptureView
import com.zaldedor.fphiwidgetcore.FPhiWidgetAndroid
import com.zaldedor.fphiwidgetcore.WidgetConfiguration
import com.zaldedor.sdk.ResumeSdkDataController
import com.zaldedor.sdk.SDKController
import com.zaldedor.sdk.data.LicensingOffline
import com.zaldedor.sdk.data.SdkConfigurationData
import com.zaldedor.selphi.Widget
import com.zaldedor.selphi_component.data.configuration.SelphiCamera
import com.zaldedor.selphi_component.data.configuration.SelphiConfigurationData
import com.zaldedor.selphi_component.data.configuration.SelphiFaceLivenessMode
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult
import com.zaldedor.selphi_component.process.SelphiViewManager
import com.zaldedor.selphi_component.ui.SelphiComponentMainActivity
import com.zaldedor.selphi_component.utils.imageToTokenizeToBytes
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.time.Duration
import kotlin.random.Random

/**
 * The component from SDKController (refused by the licence stand-in) and, behind its check, the
 * view manager, the Activity and the widget fed with camera frames as in FaceCaptureWidgetTest.
 */
@RunWith(RobolectricTestRunner::class)
class SelphiComponentTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * This is the frame size in pixels: nv21 builds frames of this size, the configuration asks
     * the widget for it, and the best-image test expects this width back.
     */
    private val width = 320
    private val height = 240
    /**
     * The fixed seed makes the noise added to frames the same on every run.
     */
    private val random = Random(7)

    @Before
    fun cameras() {
        // The camera info is cleared first so that only these two cameras exist: id 0 faces back
        // and id 1 faces front.
        ShadowCamera.clearCameraInfo()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Initialises the SDK (its licence is refused) and opens an operation; returns its data manager. */
    private fun sdk(): ISdkDataManager = runBlocking {
        // As the first test shows, this setup leaves the component without a licence, so the
        // public controllers answer EMPTY_LICENSE.
        SDKController.initSdk(SdkConfigurationData(SdkApplication(application), LicensingOffline("any-licence")))
        SDKController.launch(ResumeSdkDataController("session-1", "operation-1", OperationType.AUTHENTICATION, "customer-1"))
        // This IMethodable is launched only to get at its sdkDataManager, which start() returns;
        // the !! throws if the field has not been filled before start runs.
        val grab = object : IMethodable<ISdkDataManager> {
            override var trackingController: ITrackingController? = null
            override var analyticsController: IAnalyticsController? = null
            override var sdkDataManager: ISdkDataManager? = null
            override suspend fun start() = sdkDataManager!!
        }
        // The data manager is the value of this launch and so is what sdk() returns through
        // runBlocking.
        SDKController.launch(grab)
    }

    /**
     * This turns off the tip, the diagnostic screen and liveness, and the params ask the widget
     * for frames of the size nv21 builds.
     */
    private val configuration = SelphiConfigurationData(
        showPreviousTip = false,
        showDiagnostic = false,
        livenessMode = SelphiFaceLivenessMode.NONE,
        resourcesPath = "selphi-resources.zip",
        params = hashMapOf("DesiredCameraWidth" to "$width", "DesiredCameraHeight" to "$height")
    )

    @Test
    fun selphiControllerEndsInTheRefusedLicence() {
        sdk()
        // The licence stand-in refused the SDK licence, so none reaches the component.
        val result = runBlocking { SDKController.launch(SelphiController(configuration)) }
        // The result is passed as the assertion message, so a failure shows what came back
        // instead.
        assertTrue("$result", result is SdkResult.Error && result.error is SelphiError.EMPTY_LICENSE)
        // RawTemplateController, given an 8x8 bitmap, stops at the same licence check.
        val raw = runBlocking { SDKController.launch(RawTemplateController(SdkImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))) }
        assertTrue("$raw", raw is SdkResult.Error && raw.error is SelphiError.EMPTY_LICENSE)
    }

    /**
     * Builds one NV21 frame from a luma function of (x, y); the chroma half stays at 128, which is
     * neutral, so the frame is grey-scale.
     */
    private fun nv21(luma: (Int, Int) -> Int): ByteArray {
        // NV21 holds width*height luma bytes followed by half as many chroma bytes: for 320x240
        // that is 76,800 + 38,400 = 115,200 bytes.
        val data = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            // Each luma sample gets noise in -6..6 (nextInt excludes its upper bound of 7) and is
            // clamped to 0..255, so 185 + 6 = 191 but 250 + 6 becomes 255.
            data[y * width + x] = (luma(x, y) + random.nextInt(-6, 7)).coerceIn(0, 255).toByte()
        }
        return data
    }

    /** A bright oval face with dark eyes and mouth on a dark background. */
    private fun face(dx: Int = 0): ByteArray {
        // The face ellipse is centred at (160, 120) with radii 48 by 62, so its top edge is at y =
        // 58.
        val cx = width / 2f; val cy = height / 2f; val rx = 48f; val ry = 62f
        val top = cy - ry
        // A pixel is inside when ((x-ex)/ax)² + ((y-ey)/ay)² ≤ 1.
        fun inEllipse(x: Int, y: Int, ex: Float, ey: Float, ax: Float, ay: Float) =
            ((x - ex) / ax).let { it * it } + ((y - ey) / ay).let { it * it } <= 1f
        return nv21 { x, y ->
            when {
                // This case is checked first, so any pixel outside the face is background luma 60,
                // even where a feature's ellipse would reach.
                !inEllipse(x, y, cx, cy, rx, ry) -> 60
                // The eyes are 5-pixel circles 16 pixels left and right of centre at y = 58 + 50 =
                // 108. dx shifts the eyes and mouth, not the face outline.
                inEllipse(x, y, cx - 16 + dx, top + 50, 5f, 5f) -> 25
                inEllipse(x, y, cx + 16 + dx, top + 50, 5f, 5f) -> 25
                // The mouth is a 14 by 4 ellipse at y = 58 + 93 = 151; face pixels in no feature
                // get 185.
                inEllipse(x, y, cx + dx, top + 93, 14f, 4f) -> 40
                else -> 185
            }
        }
    }

    /**
     * The controller's callback sets this in start(), and capture() and the cancel test read it
     * afterwards.
     */
    private var result: SdkResult<SelphiResult, SelphiError>? = null

    /** Starts the component behind the licence check (the controller's callback over the view manager). */
    private fun start(configuration: SelphiConfigurationData): SelphiComponentMainActivity {
        // Each start opens a new SDK operation and hands its data manager straight to the
        // controller.
        val manager = sdk()
        // What the controller sets once its checks pass.
        DesignContext.set(application)
        // fetchDataWithCallback starts SelphiComponentMainActivity and returns before the outcome,
        // which arrives later through the callback.
        InternalSelphiController(
            configuration, sdkDataManager = manager, viewManager = SelphiViewManager(),
            trackingStepName = "SELPHI_WIDGET", componentName = ComponentName.SELPHI_COMPONENT
        ).fetchDataWithCallback { result = it }
        // The Activity is built by hand from the intent the controller started, because
        // Robolectric only records that intent; setup() takes the Activity through create, start
        // and resume.
        val main = Robolectric.buildActivity(SelphiComponentMainActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        // Drains the main looper so that work posted during setup has run before the caller looks
        // at the activities it started.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Runs the widget the Activity launches on the given frames, hands its result back (then to
     * afterResult, with a way to hand it back again) and returns what the controller gets.
     */
    private fun capture(
        configuration: SelphiConfigurationData = this.configuration,
        afterFrame: (Activity, Int) -> Unit = { _, _ -> },
        afterResult: (SelphiComponentMainActivity, () -> Unit) -> Unit = { _, _ -> },
        frame: () -> ByteArray
    ): SdkResult<SelphiResult, SelphiError> {
        val main = start(configuration)
        // The main Activity must have launched the widget for a result; that intent carries the
        // widget's configuration.
        val launched = shadowOf(main).nextStartedActivityForResult
        assertEquals(Widget::class.java.name, launched.intent.component!!.className)
        val widget = Robolectric.buildActivity(Widget::class.java, launched.intent).setup().get()
        // Reflection on FPhiWidgetAndroid's controller field gives the CameraCaptureView, whose
        // camera, busy and livenessExtracting fields the loop below reads.
        val view = FPhiWidgetAndroid::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(widget) as CameraCaptureView
        var frames = 0
        // The loop stops when the widget finishes, when 1000 frames have been pushed, or when the
        // view holds no camera.
        while (!widget.isFinishing && frames < 1000) {
            Thread.sleep(40)
            shadowOf(Looper.getMainLooper()).idle()
            val camera = view.camera ?: break
            // Each pass hands a newly generated frame to the camera's preview callback.
            shadowOf(camera).invokePreviewCallback(frame())
            var spins = 0
            // While the view is busy with the frame or extracting liveness, the loop waits up to
            // 2000 one-millisecond spins, so the next frame is not pushed into a busy view.
            while ((view.busy || view.livenessExtracting) && !widget.isFinishing && spins++ < 2000) {
                Thread.sleep(1)
                shadowOf(Looper.getMainLooper()).idle()
            }
            shadowOf(Looper.getMainLooper()).idle()
            // The count starts at 1, so afterFrame(widget, 3) acts after the third frame.
            afterFrame(widget, ++frames)
        }
        // Hands the widget's result code and intent back to the main Activity as the answer to its
        // launch. It is kept as a lambda so that afterResult can hand the result back again after
        // a retry.
        val handBack = {
            shadowOf(main).receiveResult(launched.intent, shadowOf(widget).resultCode, shadowOf(widget).resultIntent)
            // Past a frame, for what the result recomposes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        handBack()
        afterResult(main, handBack)
        // Whatever afterResult did, the main Activity must end up finishing; result!! fails the
        // test if the callback never ran.
        assertTrue(main.isFinishing)
        return result!!
    }

    @Test
    fun aCaptureGivesTheBestImageAndItsTokenizedForm() {
        // A centred face in every frame gives a Success.
        val result = capture { face() }
        assertTrue("$result", result is SdkResult.Success)
        val data = (result as SdkResult.Success).data
        assertNotNull(data.template)
        val best = data.bestImage!!
        // The best image keeps the 320-pixel width of the frames.
        assertEquals(width, best.bitmap.width)
        // The tokenized image is the tokenizer's output of the best image, not the image itself.
        val tokenized = android.util.Base64.decode(data.bestImageTokenized!!, android.util.Base64.NO_WRAP)
        assertTrue(tokenized.isNotEmpty())
        // The token differs from the best image's own byte form, which shows that it is
        // transformed and not a copy.
        assertNotEquals(best.imageToTokenizeToBytes().toList(), tokenized.toList())
    }

    @Test
    fun aConfiguredCameraIdReachesTheWidgetWhateverTheFacing() {
        // For every SelphiCamera value, cameraId 2, which matches neither registered camera, must
        // still reach the widget's configuration unchanged.
        for (facing in SelphiCamera.values()) {
            val main = start(configuration.copy(cameraId = 2, cameraPreferred = facing))
            // Only the launch intent is read here; the widget Activity itself is never built.
            val widget = shadowOf(main).nextStartedActivityForResult.intent.getParcelableExtra("configuration", WidgetConfiguration::class.java)!!
            assertEquals(2, widget.cameraId)
        }
    }

    @Test
    fun cancellingTheWidgetGivesCancelByUser() {
        // Pressing back on the widget after its third frame ends the capture with CANCEL_BY_USER.
        val result = capture(afterFrame = { widget, frame -> if (frame == 3) widget.onBackPressed() }) { face(dx = 30) }
        assertTrue("$result", result is SdkResult.Error && result.error is SelphiError.CANCEL_BY_USER)
    }

    @Test
    fun framesWithoutAFaceTimeOut() {
        // Without the diagnostic screen the error goes straight back.
        val result = capture { nv21 { _, _ -> 120 } }
        // Uniform luma 120 plus noise contains no face, so the widget ends with a timeout.
        assertTrue("$result", result is SdkResult.Error && result.error is SelphiError.TIMEOUT)
    }

    /** The nodes of the Activity's Compose content whose text or content description is the given one. */
    private fun Activity.nodes(text: String) =
        ((findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest)
            .semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { node ->
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).contains(text)
            }

    /**
     * Runs the OnClick action of the one node with this text; single() fails if no node or several
     * nodes match. The 100 ms idle lets the click's effects recompose.
     */
    private fun Activity.click(text: String) {
        nodes(text).single().config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aTimeoutWithTheDiagnosticShowsItsScreen() {
        // Compose resources read the app Context (Robolectric does not install the manifest's providers).
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "${application.packageName}.resources.AndroidContextProvider")
        // With showDiagnostic set, the timeout does not finish the main Activity. afterResult sees
        // the diagnostic screen, retries once, hands the same widget result back again, and then
        // closes.
        val result = capture(configuration.copy(showDiagnostic = true), afterResult = { main, handBack ->
            assertFalse(main.isFinishing)
            assertEquals(1, main.nodes("Your face could not be captured in time. Try again.").size)
            // Its button retries: the widget is launched again.
            main.click("Retry")
            assertEquals(Widget::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
            handBack()
            main.click("Close and exit")
        }) { nv21 { _, _ -> 120 } }
        // Closing the diagnostic screen passes the timeout on to the controller.
        assertTrue("$result", result is SdkResult.Error && result.error is SelphiError.TIMEOUT)
    }

    @Test
    fun anSdkCancelGivesCancelLaunch() {
        val main = start(configuration)
        // Cancelling through the SDK with no capture run finishes the main Activity, and the
        // callback receives CANCEL_LAUNCH.
        SDKController.cancelLaunch()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing)
        assertTrue("$result", result is SdkResult.Error && (result as SdkResult.Error).error is SelphiError.CANCEL_LAUNCH)
    }

    @Test
    fun aRawTemplateComesFromAnImage() {
        // What RawTemplateController and RawTemplateByteArrayController do behind their licence checks.
        val image = SdkImage(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF808080.toInt()) })
        // A mid-grey 320x240 image with no face in it still gives a non-empty raw template.
        val template = WidgetConfiguration.generateTemplateRawFromByteArray(image.imageToTokenizeToBytes())
        assertTrue(template.isNotEmpty())
        // no bytes, no template: the controllers' TEMPLATE_ERROR
        assertTrue(WidgetConfiguration.generateTemplateRawFromByteArray(ByteArray(0)).isEmpty())
    }
}
