/*
 * Exercises FlowController, FlowPreviewController and FlowOfflineController against a local
 * FlowServer that serves one two-step flow, using StepController instances that record each launch
 * instead of running a component. setUp leaves the SDK licence refused, so each test fills the
 * FlowManager by hand: from the server's application flow, from a preview licence set through
 * reflection, or from the decoded flow JSON. It then calls launchNextStep once while collect
 * gathers what stateFlow emits. assertStepsRanInOrder checks the shared launched list and the
 * emitted results together. The last test asks AIOcrController for the template service's models.
 */
package com.zaldedor.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IFlowable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.SdkApplication
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.Step
import com.zaldedor.core.data.flow.BaseStepResult
import com.zaldedor.core.data.flow.FlowConfigurationData
import com.zaldedor.core.data.flow.FlowError
import com.zaldedor.core.data.flow.FlowLicense
import com.zaldedor.core.data.flow.SdkFlowResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.sdk.data.FlowData
import com.zaldedor.sdk.data.FlowOfflineConfigurationData
import com.zaldedor.sdk.data.LicensingOffline
import com.zaldedor.sdk.data.SdkConfigurationData
import com.zaldedor.sdk.model.aiOcr.AIOcrLicense
import com.zaldedor.sdk.model.aiOcr.AIOcrResult
import com.zaldedor.sdk.process.api.ApiSuccess
import com.zaldedor.sdk.process.flow.FlowManager
import com.zaldedor.sdk.process.flow.api.FlowRepository
import com.zaldedor.sdk.process.SdkDataManager
import com.zaldedor.tracking_component.TrackingController
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.FlowServer

/**
 * Every licence is refused, so the flows are started past their licence check: the manager is
 * given what the check would have let through, then the controller launches the steps.
 */
@RunWith(RobolectricTestRunner::class)
class FlowControllersTest {

    // Listed out of order: the flow runs from operation.start along each step's target
    private val flowJson = """{"id":"flow-1","automatic":true,
        "operation":{"operationType":"ONBOARDING","start":"s1","enableTracking":false},
        "steps":[{"id":"s2","key":"VOICE_COMPONENT","nameStep":"Voice","target":"","data":"{\"phrases\":2}"},
                 {"id":"s1","key":"SELPHI_COMPONENT","nameStep":"Face","target":"s2","data":"{\"tutorial\":true}"}]}"""
    /**
     * The key and ids here are the credentials the tests send. templates is the exact body that
     * the AI OCR test expects back.
     */
    private val server = FlowServer(apiKey = "key-1", applicationId = "app-1", flows = listOf(flowJson),
        tenantId = "tenant-1", templates = """[{"document":"id-card"}]""")
    /**
     * Filled by StepController.start. JUnit builds a new test instance for each test, so the list
     * starts empty every time.
     */
    private val launched = mutableListOf<String>()
    /**
     * One controller per step key. The flow pairs each step with the controller whose key matches,
     * and a missing key stops initialize with FLOW_CONTROLLER_MISSING.
     */
    private val controllers = listOf(StepController("SELPHI_COMPONENT"), StepController("VOICE_COMPONENT"))
    /**
     * Each entry holds the step id, key and componentData as set by the flow. s1 comes first even
     * though the JSON lists s2 first.
     */
    private val inOrder = listOf("s1 SELPHI_COMPONENT {\"tutorial\":true}", "s2 VOICE_COMPONENT {\"phrases\":2}")

    /**
     * An inner class, so that start can append to the enclosing test's launched list.
     */
    inner class StepController(override val key: String) : IFlowable<SdkResult<IResult, IError>> {
        override var trackingController: ITrackingController? = null
        override var analyticsController: IAnalyticsController? = null
        override var sdkDataManager: ISdkDataManager? = null
        override var componentData: String? = null
        override var flowExtraData: HashMap<String, String> = HashMap()
        override var stepId: String? = null
        // Records stepId and componentData as the flow assigned them before start, then returns an
        // empty success so the flow moves on to the step's target.
        override suspend fun start(): SdkResult<IResult, IError> {
            launched += "$stepId $key $componentData"
            return SdkResult.Success(BaseStepResult())
        }
    }

    /** Tracking that answers every new operation with the id "op-7". */
    private val tracking = object : ITrackingController by TrackingController() {
        // Only initOperation is overridden; every other tracking member is delegated to a real
        // TrackingController.
        override suspend fun initOperation(sessionId: String, id: String, type: OperationType, customerId: String, steps: List<Step>?, body: String) = "op-7"
    }

    @Before
    fun setUp() = runBlocking {
        // The server has to be listening before any test sends a request to it.
        server.start()
        // Sets the application contexts; the licence itself is refused
        SDKController.initSdk(SdkConfigurationData(SdkApplication(ApplicationProvider.getApplicationContext<Application>()), LicensingOffline("any-licence")))
        // Makes runBlocking return Unit, so setUp compiles to the void method JUnit requires.
        Unit
    }

    @After
    fun tearDown() = server.stop()

    /** Runs [launch] while collecting what [results] emits. */
    private fun collect(results: SharedFlow<SdkFlowResult>, launch: suspend () -> Unit): List<SdkFlowResult> = runBlocking {
        val collected = mutableListOf<SdkFlowResult>()
        // UNDISPATCHED subscribes the collector before launch() runs, so results emitted while the
        // steps run are not missed.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { results.collect { collected += it } }
        launch()
        // Collecting a SharedFlow never completes on its own; without the cancel, runBlocking
        // would wait forever for the child job.
        job.cancel()
        collected
    }

    private fun assertStepsRanInOrder(results: List<SdkFlowResult>) {
        assertEquals(inOrder, launched)
        assertEquals(listOf("s1", "s2"), results.map { it.step?.id })
        // Only the last step's result marks the flow as finished.
        assertEquals(listOf(false, true), results.map { it.flowFinish })
    }

    @Test
    fun flowStartIsRefusedByTheFlowLicenceCheck() = runBlocking {
        // A fresh SdkDataManager and a FlowManager with no licence data make start fail at the
        // flow licence check.
        val controller = FlowController(FlowConfigurationData("flow-1", controllers))
        controller.sdkDataManager = SdkDataManager()
        controller.flowManager = FlowManager("")
        // Subscribes before start so the first emission, the licence error, is what await returns.
        val first = async(start = CoroutineStart.UNDISPATCHED) { controller.stateFlow.first() }
        controller.start()
        assertEquals(SdkResult.Error(FlowError.FLOW_LICENSE_ERROR()), first.await().result)
        // No step was launched after the refusal.
        assertEquals(emptyList<String>(), launched)
    }

    @Test
    fun flowControllerLaunchesTheApplicationFlowStepsInOrder() {
        val manager = FlowManager("")
        // What getFlowData fetches once the flow licence passes
        val body = runBlocking { FlowRepository().getApplicationFlow(server.url, "app-1", "key-1") as ApiSuccess<String> }
        // ignoreUnknownKeys lets the server's flow JSON contain fields that FlowData does not
        // declare.
        manager.flowDataList = Json { ignoreUnknownKeys = true }.decodeFromString<List<FlowData>>(body.data as String)

        val controller = FlowController(FlowConfigurationData("flow-1", controllers))
        controller.flowManager = manager
        assertEquals(true, controller.initializeControllers(FlowConfigurationData("flow-1", controllers)))
        // initialize returns null on success and a FlowError otherwise, as the offline test shows.
        assertNull(manager.initialize("flow-1", controller.fControllers!!))

        assertStepsRanInOrder(collect(controller.stateFlow) { controller.launchNextStep() })
        // Exactly one request was sent, so launching the steps did not fetch the flow again.
        assertEquals("/sdk/application/app-1", server.received.single().path)
    }

    @Test
    fun flowPreviewControllerLaunchesThePreviewStepsInOrder() {
        val manager = FlowManager("")
        // What the flow licence check stores once it passes
        val initializer = FlowManager::class.java.getDeclaredField("flowDataInitializerManager").apply { isAccessible = true }.get(manager)
        initializer.javaClass.getDeclaredField("license").apply { isAccessible = true }
            .set(initializer, FlowLicense(url = server.url, applicationId = "app-1", apiKey = "key-1"))

        val controller = FlowPreviewController(FlowConfigurationData("flow-1", controllers))
        controller.flowManager = manager
        controller.sdkDataManager = SdkDataManager()
        controller.trackingController = tracking
        // startOperation stores the id that tracking returns as the data manager's operationId.
        runBlocking { controller.startOperation("flow-1") }
        assertEquals("op-7", controller.sdkDataManager!!.operationId)
        // initFlowPreview fetches the flow with the stored licence and returns null on success;
        // its single request carries the key as x-api-key.
        assertNull(runBlocking { manager.initFlowPreview("flow-1", controllers) })
        assertEquals("key-1", server.received.single().header("x-api-key"))

        assertStepsRanInOrder(collect(controller.stateFlow) { controller.launchNextStep() })
        // the preview of an unknown flow is the service's 404
        assertEquals(FlowError.API_ERROR("FLOW_NOT_FOUND"), runBlocking { manager.initFlowPreview("flow-2", controllers) })
    }

    @Test
    fun flowOfflineControllerLaunchesTheGivenFlowStepsInOrder() {
        // Decoded with the default Json, which throws on unknown keys, so flowJson may only use
        // fields that FlowData declares.
        val flowData = Json.decodeFromString<FlowData>(flowJson)
        val manager = FlowManager("")
        manager.flowDataList = listOf(flowData)
        // The manager is initialised before the controller is created; the controller only reads
        // the prepared flow.
        assertNull(manager.initialize(flowData.id, controllers))

        val controller = FlowOfflineController(FlowOfflineConfigurationData(flowData, controllers))
        controller.flowManager = manager
        // the operation that it starts is the one that its steps run under
        controller.sdkDataManager = SdkDataManager()
        controller.trackingController = tracking
        runBlocking { controller.startOperation(flowData.id, "") }
        assertEquals("op-7", controller.sdkDataManager!!.operationId)
        assertStepsRanInOrder(collect(controller.stateFlow) { controller.launchNextStep() })

        // a flow whose step has no controller does not start
        assertEquals(FlowError.FLOW_CONTROLLER_MISSING("FLOW_CONTROLLER_MISSING - VOICE_COMPONENT"),
            manager.initialize(flowData.id, controllers.take(1)))
    }

    @Test
    fun aiOcrModelsComeFromTheTemplateService() = runBlocking {
        // trimEnd drops the trailing slash of server.url, since the controller adds its own path.
        // The result wraps the template body unchanged.
        val result = AIOcrController().getClientModels(AIOcrLicense(url = server.url.trimEnd('/'), apiKey = "key-1", tenantId = "tenant-1"))
        assertEquals(SdkResult.Success(AIOcrResult("""[{"document":"id-card"}]""")), result)
    }
}
