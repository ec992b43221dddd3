/*
 * Drives TrackingWidgetController and TrackingXWidgetController against a TrackingServer started
 * in each test, and checks what reaches it: event payloads told apart by their "type" field,
 * uploaded assets with their bytes and headers, and errors passed to the listener set with
 * setTrackingError. Each test starts the server, builds a controller, calls start with
 * credentials, then opens an operation and sends its steps. Sends finish after the calls return,
 * so results are polled with await. setUp resets the process-wide Api state, and tearDown stops
 * whichever server the test stored.
 */
package com.zaldedor.tracking.widget

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.tracking.widget.data.IdvData
import com.zaldedor.tracking.widget.data.OperationType
import com.zaldedor.tracking.widget.data.Step
import com.zaldedor.tracking.widget.data.StepData
import com.zaldedor.tracking.widget.data.TrackingCredentials
import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.data.TrackingWidgetResult
import com.zaldedor.tracking.widget.di.Api
import com.zaldedor.tracking.widget.model.advanced.AdvTrackingMessage
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.TrackingServer
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TrackingWidgetControllerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The error listener writes to this list while the test thread reads it, so a list that allows
     * concurrent writes and iteration is used.
     */
    private val errors = CopyOnWriteArrayList<TrackingWidgetError>()
    /**
     * Kept in a field so tearDown can stop it even when a test fails.
     */
    private var server: TrackingServer? = null

    @Before
    fun setUp() {
        // Api is process-wide: clear what an earlier test stored.
        Api.clientKey = ""; Api.clientSecret = ""; Api.accessToken = ""; Api.lastSyncTime = 0; Api.tokenExpiryTime = 0
        // A fixed ANDROID_ID in Robolectric's secure settings, so every test sees the same value.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    @After
    fun tearDown() {
        // Null when a test fails before it starts its server.
        server?.stop()
    }

    private fun await(what: String, condition: () -> Boolean) {
        // Polls every 20 ms for up to 10 s; on timeout the AssertionError lists the errors the
        // listener collected, so a missing event shows any error that came instead.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; errors: $errors")
            Thread.sleep(20)
        }
    }

    /**
     * Payloads whose "type" field equals type; payloads without that field are skipped.
     */
    private fun List<JsonObject>.ofType(type: String) = filter { it["type"]?.jsonPrimitive?.content == type }
    /**
     * Content of a primitive field, or null when the key is absent.
     */
    private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.content

    @Test
    fun classicOperationSendsEventsAndAssetsWithTheirPayloads() = runBlocking {
        // Accepts client-1 with secret-1, matching the ClientCredentials given to start; the cast
        // is needed because start() returns a wider type.
        val srv = TrackingServer(clientCredentials = "client-1:secret-1").start() as TrackingServer
        server = srv
        val controller = TrackingWidgetController(context, initialRetryDelay = 1)
        controller.setTrackingError { errors += it }

        // If start fails, the result's toString becomes the assertion message.
        val started = controller.start(srv.url, "tenant-1", TrackingCredentials.ClientCredentials("client-1", "secret-1"))
        assertTrue("$started", started is TrackingWidgetResult.Success)
        // The two steps become the STEPS_FLOW string framed by START and FINISH; the latitude
        // arrives in a COORDINATES event.
        controller.initOperation("session-1", "op-1", OperationType.ONBOARDING, "customer-1",
            listOf(Step.SELPHI_COMPONENT, Step.VOICE_COMPONENT), "2.3.0", "40.4168", "-3.7038")
        // A second customer id after the one given to initOperation yields two SET_CUSTOMER_ID
        // events, whose order is not asserted.
        controller.setCustomerId("customer-2")
        // Given a null id, the controller makes one and returns it; that id must come back in
        // STEP_CHANGE and in the asset link.
        val stepId = controller.createStep(null, "SELPHI", "selphi_component", "2.3.0", "SELPHI_WIDGET", "1.0")
        val step = StepData(stepId, "SELPHI")
        val selfie = byteArrayOf(-1, -40, -1, 1, 2, 3)
        // This produces two things: an upload of the bytes and an ASSET event linking that upload
        // to the step.
        controller.sendAssetTracking(step, selfie, "SELFIE", "image/jpeg")
        // This goes out as a second upload, typed ADVANCED_TRACKING and encoded as protobuf,
        // rather than as a JSON event.
        controller.sendAdvanceTrackingEvent("""{"type":"FACE","id":"adv-1","time":1700000000000,"data":{"version":"1"}}""", step)
        controller.stepSucceedEvent(step)

        // The two assets are the selfie and the advanced-tracking upload.
        await("the step result and asset link") { srv.payloads.ofType("STEP_RESULT").isNotEmpty() && srv.payloads.ofType("ASSET").isNotEmpty() && srv.assets.size == 2 }
        // Two STEP_CHANGE events are expected; only the one for stepId is examined below.
        await("the device event and the step change") { srv.payloads.ofType("DEVICE").isNotEmpty() && srv.payloads.ofType("STEP_CHANGE").size == 2 }
        await("both customer ids") { srv.payloads.ofType("SET_CUSTOMER_ID").size == 2 }

        // Every event request carries the operation's family, session, operation and tenant.
        srv.eventRequests.forEach {
            assertEquals("ONBOARDING", it.str("family")); assertEquals("session-1", it.str("sessionId"))
            assertEquals("op-1", it.str("operationId")); assertEquals("tenant-1", it.str("tenantId"))
        }
        val p = srv.payloads
        // SELPHI_COMPONENT and VOICE_COMPONENT map to SELPHI_WIDGET and VOICE_ID_WIDGET, placed
        // between START and FINISH.
        assertEquals("START, SELPHI_WIDGET, VOICE_ID_WIDGET, FINISH", p.ofType("STEPS_FLOW").single().str("stepsString"))
        assertEquals("40.4168", p.ofType("COORDINATES").single().str("latitude"))
        assertEquals(setOf("customer-1", "customer-2"), p.ofType("SET_CUSTOMER_ID").map { it.str("value") }.toSet())
        assertEquals(context.packageName, p.ofType("DEVICE").single().str("packageId"))
        // single with a predicate: the created step must have exactly one STEP_CHANGE.
        val stepChange = p.ofType("STEP_CHANGE").single { it.str("stepId") == stepId }
        assertEquals("selphi_component", stepChange["component"]!!.jsonObject.str("name"))
        assertEquals("SUCCEEDED", p.ofType("STEP_RESULT").single().str("status"))

        val asset = srv.assets.single { it.type == "SELFIE" }
        // The uploaded bytes must match the input exactly, along with the content type and the
        // tenant and operation they are filed under.
        assertArrayEquals(selfie, asset.bytes)
        assertEquals("image/jpeg", asset.contentType); assertEquals("tenant-1", asset.tenantId); assertEquals("op-1", asset.operationId)
        val link = p.ofType("ASSET").single()
        assertEquals(stepId, link.str("stepId")); assertEquals("SELFIE", link.str("assetType"))
        // The linked url begins with the tenant and the operation, here "tenant-1/op-1/".
        assertTrue(link.str("url")!!.startsWith("tenant-1/op-1/"))

        val advanced = srv.assets.single { it.type == "ADVANCED_TRACKING" }
        assertEquals("application/x-protobuf", advanced.contentType)
        // The protobuf bytes decode to an AdvTrackingMessage carrying the id "adv-1" taken from
        // the JSON.
        assertEquals("adv-1", ProtoBuf.decodeFromByteArray<AdvTrackingMessage>(advanced.bytes).id)
        // Nothing reached the error listener during the whole flow.
        assertTrue("$errors", errors.isEmpty())
    }

    @Test
    fun idvOperationDecryptsTheNonceAndUploadsEncryptedAssets() = runBlocking {
        val key = "000102030405060708090a0b0c0d0e0f"
        val iv = "a0a1a2a3a4a5a6a7a8a9aaab"
        // The server gets the same key and iv as the IdvData below and accepts only the API key
        // "key-1".
        val srv = TrackingServer(apiKey = "key-1", idvKeyHex = key, idvIvHex = iv).start() as TrackingServer
        server = srv
        // Workflow wf-1 ties each step id to an asset type, so step-1's selfie should arrive as
        // selfie_image.
        srv.addWorkflow("wf-1", listOf("step-1" to "selfie_image", "step-2" to "id_front_image"))
        val controller = TrackingXWidgetController(context, initialRetryDelay = 1, idv = IdvData(key, iv))
        controller.setTrackingError { errors += it }

        assertTrue(controller.start(srv.url, "tenant-1", TrackingCredentials.ApiKey("key-1")) is TrackingWidgetResult.Success)
        // The returned operation id is the one that the upload and the first event must carry.
        val operationId = controller.initOperation("session-1", "wf-1", OperationType.AUTHENTICATION, "customer-1",
            listOf(Step.SELPHI_COMPONENT), "2.3.0")
        val selfie = byteArrayOf(9, 8, 7, 6, 5)
        controller.sendAssetTracking(StepData("step-1", "SELPHI"), selfie, "SELFIE", "image/jpeg")

        // The stand-in keeps an upload only when it decrypts under the operation's key and iv from the nonce.
        await("the selfie upload") { srv.assets.isNotEmpty() }
        val upload = srv.assets.single()
        // The asset type comes from the workflow, not from the "SELFIE" passed in, and the stored
        // bytes equal the plain selfie.
        assertEquals("selfie_image", upload.type); assertEquals(operationId, upload.operationId)
        assertArrayEquals(selfie, upload.bytes)
        await("the init and device events") { srv.payloads.ofType("DEVICE").isNotEmpty() }
        // The first recorded event already carries the returned operation id.
        assertEquals(operationId, srv.eventRequests.first().str("operationId"))
        assertTrue("$errors", errors.isEmpty())
    }

    @Test
    fun rejectedEventReachesTheErrorListenerWithItsStep() = runBlocking {
        val srv = TrackingServer(apiKey = "right-key").start() as TrackingServer
        server = srv
        val controller = TrackingWidgetController(context, initialRetryDelay = 1)
        controller.setTrackingError { errors += it }

        // The API key is wrong and start's result is not checked; the failure is observed on the
        // later step change.
        controller.start(srv.url, "tenant-1", TrackingCredentials.ApiKey("wrong-key"))
        // An empty customer id and no step list.
        controller.initOperation("session-1", "op-1", OperationType.ONBOARDING, "", null, "2.3.0")
        controller.createStep("step-1", "SELPHI", "selphi_component", "2.3.0", null, null)

        // The step-change failure arrives asynchronously, so the test waits for it.
        await("the step change error") { errors.any { it is TrackingWidgetError.STEP_CHANGE } }
        val error = errors.filterIsInstance<TrackingWidgetError.STEP_CHANGE>().single()
        assertEquals("STEP_CHANGE", error.name)
        // The error names its step's type and id, and its message holds the 401 status.
        assertEquals("SELPHI", error.stepType); assertEquals("step-1", error.stepId)
        assertTrue(error.error!!.contains("401"))
        assertTrue(srv.eventRequests.isEmpty())
    }

    @Test
    fun refusedCredentialsAndInvalidAdvancedEventsReachTheErrorListener() = runBlocking {
        val srv = TrackingServer(clientCredentials = "client-1:secret-1").start() as TrackingServer
        server = srv
        val controller = TrackingWidgetController(context, initialRetryDelay = 1)
        controller.setTrackingError { errors += it }

        // The id is right but the secret is wrong, so start returns TOKEN_ERROR and also reports
        // it to the listener.
        val started = controller.start(srv.url, "tenant-1", TrackingCredentials.ClientCredentials("client-1", "wrong"))
        assertTrue((started as TrackingWidgetResult.Error).error is TrackingWidgetError.TOKEN_ERROR)
        // single() requires exactly one error so far, and its message must hold the 401 status.
        assertTrue(errors.single() is TrackingWidgetError.TOKEN_ERROR)
        assertTrue(errors.single().error!!.contains("401"))

        // Unlike the advanced event in the first test, this JSON has no id and an empty data
        // object; it is reported as a validation error.
        controller.sendAdvanceTrackingEvent("""{"type":"FACE","time":1,"data":{}}""", StepData("step-2", "SELPHI"))
        // This is checked without await, so the error must be reported before
        // sendAdvanceTrackingEvent returns.
        val invalid = errors.filterIsInstance<TrackingWidgetError.ADVANCED_TRACKING_VALIDATION_ERROR>().single()
        assertEquals("SELPHI", invalid.stepType); assertEquals("step-2", invalid.stepId)
    }
}
