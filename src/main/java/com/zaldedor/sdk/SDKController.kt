/*
 * Runs the SDK lifecycle from one shared singleton. initSdk resolves a license, either given
 * offline or fetched online, then setupSdk checks it and optionally loads AI OCR models, flow data
 * and a tracking controller, recording each stage through sdkDataManager.updateState. Later calls
 * use the same sdkDataManager, analyticsController, flowManager and trackingController, so
 * components get a flow manager and tracking only after setupSdk has set them. launch and
 * launchMethod inject these shared collaborators into a component controller and start it.
 * closeSession clears session fields, stored customization, saved controllers and services, and
 * detaches debug logging.
 */
package com.zaldedor.sdk

import android.content.Context
import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.Step
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.core.data.flow.FlowError
import com.zaldedor.core.data.tracking.TrackingError
import com.zaldedor.core.managers.SdkNotificationManager
import com.zaldedor.core.managers.getSdkServiceManager
import com.zaldedor.license_checker_component.LicenseCheckerContext
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.license_checker_component.data.LicenseError
import com.zaldedor.licensing_component.LicensingController
import com.zaldedor.licensing_component.data.configuration.LicensingData
import com.zaldedor.licensing_component.data.result.LicensingResult
import com.zaldedor.sdk.data.LicensingOffline
import com.zaldedor.sdk.data.LicensingOnline
import com.zaldedor.sdk.data.OperationResult
import com.zaldedor.sdk.data.SdkConfigurationData
import com.zaldedor.sdk.data.SdkError
import com.zaldedor.sdk.data.SdkNothing
import com.zaldedor.sdk.model.SdkState
import com.zaldedor.sdk.model.aiOcr.AIOcrError
import com.zaldedor.sdk.process.SdkDataManager
import com.zaldedor.sdk.process.flow.FlowManager
import com.zaldedor.sdk.process.flow.IManageFlowable
import com.zaldedor.sdk.utils.isIsoCountryOrLanguage
import com.zaldedor.sdk.utils.isNetworkAvailable

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier

import java.util.UUID

/**
 * Being an object, its fields are shared by every caller in the process and carry over between
 * initSdk and closeSession calls.
 */
object SDKController {
    private val sdkDataManager = SdkDataManager()
    private val analyticsController: IAnalyticsController = AnalyticsController()
    /**
     * Stays null until setupSdk creates it, so launch and launchMethod leave a component's own
     * flowManager untouched before then.
     */
    private var flowManager: FlowManager? = null
    /**
     * Set only in setupSdk when the configuration supplies a tracking controller; while null,
     * newOperation and closeSession skip their tracking calls.
     */
    private var trackingController: ITrackingController? = null
    private var sdkConfigurationData: SdkConfigurationData? = null
    /**
     * A single instance is kept so closeSession can detach exactly the antilog that
     * enableDebugMode installed.
     */
    private val debugAntilog = DebugAntilog()
    /**
     * Keyed registry filled by saveController and emptied by clearControllers, which closeSession
     * also calls.
     */
    private val controllers: MutableMap<String, IMethodable<Any>> = mutableMapOf()


    // -//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-
    // -//-//-//-//-//-//-//-//- GENERAL METHODS -//-//-//-//-//-//-//-//-//-//
    // -//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-

    /**
     * initSdk
     * Current Params:
     *      Licensing --> Online | Offline
     *      Locale
     * */
    suspend fun initSdk(sdkConfigurationData: SdkConfigurationData): SdkResult<SdkNothing, SdkError> {
        // A null or blank locale, or one that isIsoCountryOrLanguage rejects, falls back to
        // AppContext.set without a locale; for example "  " takes the outer else branch.
        if (sdkConfigurationData.locale != null && sdkConfigurationData.locale.isNotBlank()) {
            if (sdkConfigurationData.locale.isIsoCountryOrLanguage()) {
                AppContext.set(sdkConfigurationData.sdkApplication.application, sdkConfigurationData.locale)
            } else {
                AppContext.set(sdkConfigurationData.sdkApplication.application)
            }
        } else {
            AppContext.set(sdkConfigurationData.sdkApplication.application)
        }

        // LICENSE CHECKER
        LicenseCheckerContext.set(sdkConfigurationData.sdkApplication.application)

        // Stored before any license work, so deleteSdkCustomization can reach the application even
        // if initialization fails later.
        this.sdkConfigurationData = sdkConfigurationData

        // STATE
        sdkDataManager.sessionId = UUID.randomUUID().toString()
        // Session fields are reset so a repeated initSdk does not keep the previous operation or
        // customer; state is assigned directly, then moved to LicensingInProgress through
        // updateState.
        sdkDataManager.operationId = ""
        sdkDataManager.operationType = OperationType.ONBOARDING
        sdkDataManager.customerId = ""
        sdkDataManager.license = ""
        sdkDataManager.state = SdkState.NotInitialized
        sdkDataManager.updateState(SdkState.LicensingInProgress)

        // GET LICENSE
        val license = when (sdkConfigurationData.licensing) {
            is LicensingOffline -> {
                (sdkConfigurationData.licensing as LicensingOffline).license
            }

            is LicensingOnline -> {
                // Online licensing needs the network; without it the state becomes Error and the
                // call returns before any licensing controller is created.
                if (!sdkConfigurationData.sdkApplication.application.baseContext.isNetworkAvailable()) {
                    sdkDataManager.updateState(SdkState.Error(SdkError.NETWORK_CONNECTION_ERROR()))
                    return SdkResult.Error(SdkError.NETWORK_CONNECTION_ERROR())
                }
                // The licensing controller is built with the application's package name and
                // queried with the configured environment URL and API key.
                val controller = LicensingController(sdkConfigurationData.sdkApplication.application.packageName)
                when (val result = controller.start(
                    componentData = LicensingData(
                        url = (sdkConfigurationData.licensing as LicensingOnline).environmentLicensingData.environmentURL,
                        apiKey = (sdkConfigurationData.licensing as LicensingOnline).environmentLicensingData.apiKey
                    ),
                    application = sdkConfigurationData.sdkApplication.application,
                )) {
                    is LicensingResult.Error -> {
                        // Only the error's name is kept, wrapped in LICENSING_ERROR, which is both
                        // stored as the state and returned.
                        result.error.name.also { errorResult ->
                            SdkError.LICENSING_ERROR(errorResult).also {
                                sdkDataManager.updateState(SdkState.Error(it))
                                return SdkResult.Error(it)
                            }
                        }
                    }

                    else -> (result as LicensingResult.Success).license
                }
            }
        }

        // SETUP SDK
        return setupSdk(
            license = license,
            sdkConfigurationData = sdkConfigurationData
        )
    }

    /**
     * Launch a component controller
     * */
    suspend fun <DATA> launch(controller: IMethodable<DATA>): DATA {
        // TRACKING CONTROLLER
        controller.trackingController = (trackingController)

        // ANALYTICS CONTROLLER
        controller.analyticsController = (analyticsController)

        // STORAGE CONTROLLER
        controller.sdkDataManager = (sdkDataManager)

        // FLOW controller
        if(controller is IManageFlowable){
            // Before setupSdk has created a flow manager, a flow-aware controller keeps whatever
            // flowManager it already had.
            flowManager?.let {
                controller.flowManager = it
            }
        }

        // The component's own start result is returned unchanged; no error handling is added here.
        return controller.start()
    }

    /**
     * Launch sdk method
     * */
    suspend fun <DATA> launchMethod(controller: IMethodable<DATA>): DATA {
        // Unlike launch, no tracking controller is attached, so methods started this way get
        // analytics, storage and flow only.
        controller.analyticsController = (analyticsController)

        // STORAGE CONTROLLER
        controller.sdkDataManager = (sdkDataManager)

        // FLOW controller
        if(controller is IManageFlowable){
            flowManager?.let {
                controller.flowManager = it
            }
        }

        return controller.start()
    }

    /**
     * Creates an operation ID for the current session, records the type and customer, optionally
     * opens the operation in tracking, and returns the identifiers.
     */
    suspend fun newOperation(
        operationType: OperationType,
        customerId: String? = null,
        steps: List<Step>? = null,
        enableTracking: Boolean = true
    ): SdkResult<OperationResult, SdkError> {
        // ALREADY LAUNCHED (NEW OPERATION)
        if (sdkDataManager.operationInProgress) {
            // A call made while another newOperation is still running is rejected without touching
            // any state.
            return SdkResult.Error(SdkError.OPERATION_ALREADY_LAUNCHED())
        }

        sdkDataManager.operationInProgress = true

        // CHECKING INITIALIZING
        sdkDataManager.checkInitializing().also {
            // When checkInitializing reports an error, the busy flag is cleared first; otherwise
            // every later call would fail with OPERATION_ALREADY_LAUNCHED.
            if (it != null) {
                sdkDataManager.operationInProgress = false
                return SdkResult.Error(it)
            }
        }

        sdkDataManager.updateState(SdkState.OperationInProgress)

        // Set Operation data
        sdkDataManager.operationId = UUID.randomUUID().toString()
        sdkDataManager.operationType = operationType
        // A null customerId keeps the previous value, such as the empty string set by initSdk,
        // instead of clearing it.
        if (customerId != null) {
            sdkDataManager.customerId = customerId
        }

        // Tracking Controller
        if (enableTracking) {
            // Skipped when the caller disables tracking or setupSdk never set a tracking
            // controller; steps are passed through as given, possibly null.
            trackingController?.initOperation(
                sessionId = sdkDataManager.sessionId,
                id = sdkDataManager.operationId,
                type = sdkDataManager.operationType,
                customerId = sdkDataManager.customerId,
                steps
            )
        }

        sdkDataManager.updateState(SdkState.OperationCreated)

        // The busy flag is held only while this call runs, not for the life of the operation it
        // creates.
        sdkDataManager.operationInProgress = false

        return SdkResult.Success(
            data = OperationResult(
                sessionId = sdkDataManager.sessionId,
                operationId = sdkDataManager.operationId,
                type = sdkDataManager.operationType,
                customerId = sdkDataManager.customerId
            )
        )
    }

    fun getAnalyticsEvents(output: (timeStamp: Long, componentName: ComponentName, eventType: EventType, customerId: String?) -> Unit){
        // The callback gets each event's timestamp, component, type and customer ID;
        // analyticsController is the same instance injected into every launched controller.
        analyticsController.setOutput(output)
    }

    /**
     * Cancel  current launch
     * */
    fun cancelLaunch() {
        // Sends the CANCEL message through the notification manager before dropping the stored
        // customization.
        SdkNotificationManager.updateNotificationMessage("CANCEL")
        deleteSdkCustomization()
    }

    /**
     * Close current session
     * */
    fun closeSession() {
        Napier.d("SDK: Close session")
        // Tracking is closed first, while sdkDataManager still holds the old session and operation
        // values.
        trackingController?.closeSession()

        // STATE
        sdkDataManager.sessionId = ""
        sdkDataManager.operationId = ""
        sdkDataManager.operationType = OperationType.ONBOARDING
        sdkDataManager.customerId = ""
        sdkDataManager.license = ""
        sdkDataManager.state = SdkState.NotInitialized

        // Start a fresh session
        sdkDataManager.sessionId = UUID.randomUUID().toString()
        sdkDataManager.operationId = ""
        sdkDataManager.operationType = OperationType.ONBOARDING
        sdkDataManager.customerId = ""
        sdkDataManager.license = ""
        sdkDataManager.state = SdkState.NotInitialized

        deleteSdkCustomization()
        // Saved controllers are dropped along with the stored customization and the SDK services
        // stopped on the next line.
        clearControllers()
        getSdkServiceManager().stopSdkServices()

        // Detaches the debug antilog that enableDebugMode installed, and only then: Napier throws
        // when asked to remove an antilog from an empty list.
        if (sdkDataManager.initialized) Napier.takeLogarithm(debugAntilog)
        // After closing, enableDebugMode must run again to restore debug logging and the debugMode
        // flag passed to tracking.
        sdkDataManager.initialized = false
    }

    /**
     * Add Controller
     * */
    fun saveController(key: String, controller: IMethodable<Any>) {
        // A repeated key replaces the controller saved earlier under it.
        controllers[key] = controller
    }

    /**
     * Get Controller
     * */
    fun getController(key: String): IMethodable<Any>? {
        // Returns null for a key never saved, or one removed by clearControllers.
        return controllers[key]
    }

    /**
     * Delete all controllers
     * */
    fun clearControllers() {
        controllers.clear()
    }

    fun enableDebugMode() {
        Napier.d("SDK: Enable Debug Mode")
        // Sets initialized, which setupSdk passes as debugMode to the tracking controller, so it only
        // affects tracking if called before initSdk.
        sdkDataManager.initialized = true
        // Installs the kept antilog instance so closeSession can later remove that same object.
        Napier.base(debugAntilog)
        printComponentsInfo()
    }

    // -//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-
    // -//-//-//-//-//-//-//-//-//- PRIVATE METHODS -//-//-//-//-//-//-//-//-//
    // -//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-//-

    /**
     * Remove the stored SDK customization
     * */
    private fun deleteSdkCustomization() {
        // Every step is a safe call, so this does nothing before initSdk has stored a
        // configuration; apply performs the removal asynchronously.
        sdkConfigurationData?.sdkApplication?.application?.applicationContext?.getSharedPreferences("SDK_PREFERENCES", Context.MODE_PRIVATE)?.edit()?.remove("SDK_CUSTOMIZATION")?.apply()
    }

    /**
     * Verify the license
     * */
    private fun getErrorOrValidLicense(license: String): LicenseError? {
        // A new checker is created per check; a null return means the license passed, otherwise
        // the checker's error comes back.
        val licenseChecker = LicenseCheckerController()
        licenseChecker.printComponentInfo()
        return when (val result = licenseChecker.isValidLicense(license)) {
            is LicenseCheckerResult.Success -> null
            is LicenseCheckerResult.Error -> result.error
        }
    }

    /**
     * Print Components Info
     * */
    private fun printComponentsInfo() {
        Napier.d("SDK:\nCOMPONENT INFO: \nComponent name: sdk \nComponent version: 2.3.0-SNAPSHOT")
    }

    /**
     * Setup SDK
     * */
    private suspend fun setupSdk(
        license: String,
        sdkConfigurationData: SdkConfigurationData
    ): SdkResult<SdkNothing, SdkError> {

        // check valid license
        if (license.isEmpty()) {
            // An empty license, for example an offline configuration carrying "", fails here
            // before the checker runs.
            val sdkError = SdkError.EMPTY_LICENSE()
            sdkDataManager.updateState(SdkState.Error(sdkError))
            return SdkResult.Error(sdkError)
        }

        // A checker failure is reported by its error name inside LICENSE_CHECKER_ERROR and also
        // stored as the Error state.
        getErrorOrValidLicense(license)?.let {
            SdkError.LICENSE_CHECKER_ERROR(it.name).also { error ->
                sdkDataManager.updateState(SdkState.Error(error))
                return SdkResult.Error(error)
            }
        }

        sdkDataManager.updateState(SdkState.ValidLicense(license = license))

        // AI MODELS
        if (sdkConfigurationData.aiModels) {
            // Downloading AI models needs the network; this check runs only when aiModels is
            // enabled.
            if (!sdkConfigurationData.sdkApplication.application.baseContext.isNetworkAvailable()) {
                sdkDataManager.updateState(SdkState.Error(SdkError.NETWORK_CONNECTION_ERROR()))
                return SdkResult.Error(SdkError.NETWORK_CONNECTION_ERROR())
            }

            sdkDataManager.updateState(SdkState.IaOcrInProgress)
            val aiOcrController = AIOcrController()
            // Going through launch injects the shared controllers, so the OCR controller works on
            // the current sdkDataManager.
            when (val result = launch(aiOcrController)) {
                is SdkResult.Success -> {
                    Napier.i("SDK: GET CLIENT MODELS SUCCESS")
                    // The fetched models are kept on sdkDataManager where later components can
                    // read them.
                    sdkDataManager.aiOcrModels = result.data.result
                }
                is SdkResult.Error -> {
                    Napier.i("SDK: GET CLIENT MODELS ERROR: ${result.error}")
                    (if (result.error == AIOcrError.NETWORK_CONNECTION()) {
                        // A component's network failure maps to the shared
                        // NETWORK_CONNECTION_ERROR; any other error keeps only its name inside
                        // INIT_AI_MODELS.
                        SdkError.NETWORK_CONNECTION_ERROR()
                    } else {
                        SdkError.INIT_AI_MODELS(result.error.name)
                    }).also {
                        sdkDataManager.updateState(SdkState.Error(it))
                        return SdkResult.Error(it)
                    }
                }
            }
        }

        // FLOW
        flowManager = FlowManager(sdkDataManager.license)
        // flowManager is created even when activateFlow is false, from sdkDataManager.license
        // rather than the license parameter; flow data is fetched only when activateFlow is set.
        if (sdkConfigurationData.activateFlow) {
            sdkDataManager.updateState(SdkState.FlowInProgress)
            // No network precheck precedes this fetch, unlike the AI model and tracking steps; on
            // success the data is only logged here.
            when (val result = flowManager!!.getFlowData()) {
                is SdkResult.Success -> {
                    Napier.i("SDK: GET FLOW DATA OK: ${result.data}")
                }
                is SdkResult.Error -> {
                    Napier.i("SDK: GET FLOW DATA ERROR: ${result.error}")
                    (if (result.error == FlowError.NETWORK_CONNECTION()) {
                        // Same mapping as for AI models: FlowError.NETWORK_CONNECTION becomes
                        // NETWORK_CONNECTION_ERROR and other errors become INIT_FLOW with the
                        // error name.
                        SdkError.NETWORK_CONNECTION_ERROR()
                    } else {
                        SdkError.INIT_FLOW(result.error.name)
                    }).also {
                        sdkDataManager.updateState(SdkState.Error(it))
                        return SdkResult.Error(it)
                    }
                }
            }
        }

        // Tracking
        if (sdkConfigurationData.trackingController != null) {
            if (!sdkConfigurationData.sdkApplication.application.baseContext.isNetworkAvailable()) {
                sdkDataManager.updateState(SdkState.Error(SdkError.NETWORK_CONNECTION_ERROR()))
                return SdkResult.Error(SdkError.NETWORK_CONNECTION_ERROR())
            }
            sdkDataManager.updateState(SdkState.TrackingTokenInProgress)

            // Stored on the object so launch, newOperation and closeSession use it afterwards.
            this.trackingController = sdkConfigurationData.trackingController
            // debugMode is true only if enableDebugMode ran before initSdk, since it reads the
            // initialized flag.
            when (val result = trackingController!!.start(
                license = sdkDataManager.license,
                debugMode = sdkDataManager.initialized
            )) {
                is SdkResult.Success -> {
                    // With tracking configured this is the success exit; the final lines handle
                    // configurations without tracking.
                    sdkDataManager.updateState(SdkState.SdkInitialized)
                    return SdkResult.Success(SdkNothing)
                }
                is SdkResult.Error -> {
                    (if (result.error == TrackingError.NETWORK_CONNECTION()) {
                        SdkError.NETWORK_CONNECTION_ERROR()
                    } else {
                        SdkError.TRACKING_ERROR(result.error.name)
                    }).also {
                        sdkDataManager.updateState(SdkState.Error(it))
                        return SdkResult.Error(it)
                    }
                }
            }
        }
        // Reached only when no tracking controller was supplied and every enabled earlier step
        // succeeded.
        sdkDataManager.updateState(SdkState.SdkInitialized)
        return SdkResult.Success(SdkNothing)
    }
}
