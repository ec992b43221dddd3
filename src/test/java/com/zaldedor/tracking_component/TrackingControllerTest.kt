/*
 * Checks TrackingController and ExtraDataController up to their licence checks, then drives the
 * classic TrackingWidgetController directly with SDK types converted by the tracking_component
 * mappers. The first test registers a TrackingErrorController before start so the licence error
 * reaches its listener. The second steps ExtraDataController through each precondition in turn.
 * The third checks how the mapped steps, OCR data and errors look at a TrackingServer, and that an
 * offline start maps to NETWORK_CONNECTION.
 */
package com.zaldedor.tracking_component

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.PersonalData
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.Step
import com.zaldedor.core.data.StepData
import com.zaldedor.core.data.tracking.TrackingError
import com.zaldedor.license_checker_component.LicenseCheckerContext
import com.zaldedor.sdk.process.SdkDataManager
import com.zaldedor.tracking.widget.TrackingWidgetController
import com.zaldedor.tracking.widget.data.TrackingCredentials
import com.zaldedor.tracking.widget.data.TrackingWidgetResult
import com.zaldedor.tracking.widget.di.Api
import com.zaldedor.tracking_component.model.toSdkTrackingError
import com.zaldedor.tracking_component.model.toWidgetPersonalData
import com.zaldedor.tracking_component.model.toWidgetStep
import com.zaldedor.tracking_component.model.toWidgetStepData
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.TrackingServer
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TrackingControllerTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // What initSdk sets before any component starts
        AppContext.set(application)
        LicenseCheckerContext.set(application)
    }

    @Test
    fun startIsRefusedByTheLicenceAndTheRegisteredListenerHearsIt() = runBlocking {
        val errors = mutableListOf<TrackingError>()
        val tracking = TrackingController()
        // The listener controller is linked to the tracking controller and started first, so it
        // hears the licence failure raised in start.
        TrackingErrorController { errors += it }.apply { trackingController = tracking }.start()

        // The refused licence makes the call return LICENSE_ERROR, and exactly that one error
        // reaches the listener.
        assertEquals(SdkResult.Error(TrackingError.LICENSE_ERROR()), tracking.start("any-licence", false))
        assertEquals(listOf<TrackingError>(TrackingError.LICENSE_ERROR()), errors)
        // No widget was built, so the events go nowhere
        assertEquals("", tracking.createStep(stepType = "SELPHI", componentId = "selphi_component", componentVersion = "2.3.0"))
        // initOperation likewise returns an empty string when no widget exists.
        assertEquals("", tracking.initOperation("session-1", "op-1", OperationType.ONBOARDING, "customer-1"))
    }

    @Test
    fun extraDataChecksAreMadeInOrderAndTheLicenceIsRefused() = runBlocking {
        val controller = ExtraDataController()
        // Checks come in order: with no SdkDataManager the result is MANAGER_NOT_INITIALIZED,
        // before any licence is looked at.
        assertEquals(SdkResult.Error(TrackingError.MANAGER_NOT_INITIALIZED()), controller.start())
        val manager = SdkDataManager()
        controller.sdkDataManager = manager
        // A manager with no licence set gives EMPTY_LICENSE.
        assertEquals(SdkResult.Error(TrackingError.EMPTY_LICENSE()), controller.start())
        manager.license = "any-licence"
        val refused = controller.start()
        // Only the error's type is checked here, not the whole value as in the two checks above.
        assertTrue("$refused", (refused as SdkResult.Error).error is TrackingError.COMPONENT_LICENSE_ERROR)
    }

    /** Behind the licence check: the classic widget as start() builds it, driven with the SDK's types as TrackingController maps them. */
    @Test
    fun classicWidgetTakesTheMappedStepsOcrDataAndErrors() = runBlocking {
        // Resets the process-wide Api state and fixes ANDROID_ID, as the widget tests do.
        Api.clientKey = ""; Api.clientSecret = ""; Api.accessToken = ""; Api.lastSyncTime = 0; Api.tokenExpiryTime = 0
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val srv = TrackingServer(clientCredentials = "client-1:secret-1").start() as TrackingServer
        try {
            val errors = CopyOnWriteArrayList<TrackingError>()
            val widget = TrackingWidgetController(AppContext.context, 3, 1)
            // Each widget error is converted with toSdkTrackingError before it is kept, so the
            // assertion below compares SDK errors.
            widget.setTrackingError { errors += it.toSdkTrackingError() }
            assertTrue(widget.start(srv.url, "tenant-1", TrackingCredentials.ClientCredentials("client-1", "secret-1"), false) is TrackingWidgetResult.Success)
            // The SDK's SELPHI_COMPONENT is mapped with toWidgetStep; the widget's OperationType
            // is written in full because the imported SDK type has the same simple name.
            widget.initOperation("session-1", "op-1", com.zaldedor.tracking.widget.data.OperationType.ONBOARDING, "customer-1",
                listOf(Step.SELPHI_COMPONENT).map { it.toWidgetStep() }, "2.3.0-SNAPSHOT", body = "")
            val step = StepData("step-1", "SELPHI_WIDGET")
            // The step, the PersonalData and the extra map pass through the SDK-to-widget mappers;
            // the server must see the same step id and type, both personal fields and the map
            // entry.
            widget.sendOcrData(step.toWidgetStepData(), PersonalData(documentNumber = "12345678Z", surname = "Doe").toWidgetPersonalData(), mapOf("mrz" to "P<ESP"))
            // An advanced event with no id, which becomes the single widget error expected below.
            widget.sendAdvanceTrackingEvent("""{"type":"FACE","time":1,"data":{}}""", step.toWidgetStepData())

            val end = System.currentTimeMillis() + 10_000
            // Polls for up to 10 s without failing on timeout; single() below fails if no OCR_DATA
            // arrived.
            while (srv.payloads.none { it["type"]?.jsonPrimitive?.content == "OCR_DATA" } && System.currentTimeMillis() < end) Thread.sleep(20)
            val ocr = srv.payloads.single { it["type"]?.jsonPrimitive?.content == "OCR_DATA" }
            assertEquals("step-1", ocr["stepId"]!!.jsonPrimitive.content)
            assertEquals("SELPHI_WIDGET", ocr["stepType"]!!.jsonPrimitive.content)
            val person = ocr["personalInformation"]!!.jsonObject
            assertEquals("12345678Z", person["documentNumber"]!!.jsonPrimitive.content)
            assertEquals("Doe", person["surname"]!!.jsonPrimitive.content)
            assertEquals("P<ESP", ocr["dataMap"]!!.jsonObject["mrz"]!!.jsonPrimitive.content)
            val flow = srv.payloads.single { it["type"]?.jsonPrimitive?.content == "STEPS_FLOW" }
            assertEquals("START, SELPHI_WIDGET, FINISH", flow["stepsString"]!!.jsonPrimitive.content)
            // The widget's ADVANCED_TRACKING_VALIDATION_ERROR maps to TRACKING_WIDGET_ERROR
            // carrying that name.
            assertEquals(listOf<TrackingError>(TrackingError.TRACKING_WIDGET_ERROR("ADVANCED_TRACKING_VALIDATION_ERROR")), errors)
        } finally {
            // Stopped even when an assertion above fails.
            srv.stop()
        }

        // Offline, the widget's start error is the SDK's NETWORK_CONNECTION, which initSdk tells apart
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Leaves Robolectric's ConnectivityManager with no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Starting against port 1 on loopback while offline gives an error that maps to
        // NETWORK_CONNECTION.
        val offline = TrackingWidgetController(AppContext.context, 3, 1)
            .start("http://127.0.0.1:1/", "tenant-1", TrackingCredentials.ApiKey("key-1"), false)
        assertEquals(TrackingError.NETWORK_CONNECTION(), (offline as TrackingWidgetResult.Error).error.toSdkTrackingError())
    }
}
