/*
 * Wires one repository into authentication, nonce, event, upload and advanced tracking managers,
 * then drives a tracking session through them. start checks the network, sets client logging and
 * the tenant, and then either stores an API key or stores client credentials and refreshes a
 * token. initOperationWithWorkflow starts a workflow, keeps its asset list, hands its nonce to the
 * nonce manager, and sends init and device events. sendAsset relies on that earlier state: it maps
 * a capture type to an asset type, finds the matching asset, and uploads to that asset's URL with
 * the current nonce data. The code therefore expects start, then initOperationWithWorkflow, then
 * sendAsset.
 */
package com.zaldedor.tracking.widget

import com.zaldedor.tracking.widget.data.FingerprintData
import com.zaldedor.tracking.widget.data.IdvData
import com.zaldedor.tracking.widget.data.OperationType
import com.zaldedor.tracking.widget.data.Step
import com.zaldedor.tracking.widget.data.StepData
import com.zaldedor.tracking.widget.data.TrackingCredentials
import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.data.TrackingWidgetResult
import com.zaldedor.tracking.widget.di.Api
import com.zaldedor.tracking.widget.di.KtorClient
import com.zaldedor.tracking.widget.managers.AndroidCryptoManager
import com.zaldedor.tracking.widget.managers.AndroidDeviceManager
import com.zaldedor.tracking.widget.managers.AndroidFingerprintManager
import com.zaldedor.tracking.widget.managers.AndroidLastLocationManager
import com.zaldedor.tracking.widget.managers.AndroidNetworkManager
import com.zaldedor.tracking.widget.managers.AndroidSecurityManager
import com.zaldedor.tracking.widget.managers.AssetUploader
import com.zaldedor.tracking.widget.managers.AuthenticationManager
import com.zaldedor.tracking.widget.managers.NonceManager
import com.zaldedor.tracking.widget.managers.advanced.AdvancedTrackingManager
import com.zaldedor.tracking.widget.managers.advanced.ProtobufSerializer
import com.zaldedor.tracking.widget.managers.event.EventManager
import com.zaldedor.tracking.widget.model.ApiSuccess
import com.zaldedor.tracking.widget.model.WorkflowStartResponse
import com.zaldedor.tracking.widget.model.configuration.TrackingConfigurationData
import com.zaldedor.tracking.widget.repository.Repository
import io.github.aakira.napier.Napier

/**
 * Builds every manager once in init, and all of them share the constructor's repository and
 * listener.
 */
internal class InternalTrackingXWidgetController(
    private val context: Any?,
    var listener: ((TrackingWidgetError) -> Unit)?,
    assetUploadEnabled: Boolean,
    private val networkManager: AndroidNetworkManager,
    securityManager: AndroidSecurityManager,
    deviceManager: AndroidDeviceManager,
    locationManager: AndroidLastLocationManager,
    repository: Repository,
    idv: IdvData,
    fingerprintManager: AndroidFingerprintManager,
) {
    private val nonceManager: NonceManager
    private val authenticationManager: AuthenticationManager
    /**
     * Public, so callers can reach the event pipeline that is also used internally for init,
     * device and asset events.
     */
    val eventManager: EventManager
    val advancedTrackingManager: AdvancedTrackingManager
    private val repository: Repository = repository
    /**
     * Empty until initOperationWithWorkflow succeeds. A failed workflow start returns before this
     * is assigned, so any earlier list stays in place.
     */
    private var assets: List<WorkflowStartResponse.Asset> = listOf()

    /**
     * One AndroidCryptoManager is shared by nonceManager and eventManager. authenticationManager
     * is built before AssetUploader and EventManager because both take it, so their calls use the
     * same authentication state.
     */
    init {
        val cryptoManager = AndroidCryptoManager()
        this.nonceManager = NonceManager(cryptoManager = cryptoManager, idv = idv)
        this.authenticationManager = AuthenticationManager(repository, listener)
        val uploadManager = AssetUploader(
            repository,
            authenticationManager,
            listener,
            assetUploadEnabled
        )
        this.eventManager = EventManager(
            repository,
            authenticationManager,
            uploadManager,
            deviceManager,
            locationManager,
            securityManager,
            fingerprintManager,
            listener,
            cryptoManager,
            assetUploadEnabled
        )
        this.advancedTrackingManager =
            AdvancedTrackingManager(eventManager, ProtobufSerializer(), listener)
    }

    /**
     * Chooses which device report initOperationWithWorkflow sends. It stays false until start runs
     * with an ApiKey.
     */
    private var usingApiKey: Boolean = false

    /**
     * Returns Error without touching any global state when offline. Otherwise the result depends
     * on which credential type was given.
     */
    suspend fun start(
        tenantId: String,
        credentials: TrackingCredentials,
        loggingEnabled: Boolean
    ): TrackingWidgetResult {
        Napier.d { "TRACKING: Starting" }

        Napier.d { "TRACKING: Checking network" }
        // The network check comes first, so an offline start leaves logging, tenant and keys as
        // they were.
        if (networkManager.isNetworkAvailable(context).not()) {
            return TrackingWidgetResult.Error(TrackingWidgetError.NETWORK_ERROR())
        }

        // This is set on KtorClient itself rather than per controller, so it affects every client
        // use.
        KtorClient.loggingEnabled = loggingEnabled
        Napier.d { "TRACKING: Client Started" }

        // The tenant id is set before refreshToken, which needs it for the authentication call.
        authenticationManager.tenantId = tenantId

        when (credentials) {
            is TrackingCredentials.ApiKey -> {
                // Recorded so later device reporting takes the fingerprint path.
                usingApiKey = true
                // Use API Key directly
                Api.clientKey = credentials.apiKey
                // The API-key path returns here without checking Api.accessToken, so success only means
                // the key was stored; no token exists on this path.
                return TrackingWidgetResult.Success(data = "")
            }

            is TrackingCredentials.ClientCredentials -> {
                usingApiKey = false
                // Credentials kept as "clientId:clientSecret" for the authentication call
                Api.clientSecret =
                    "${credentials.clientId}:${credentials.clientSecret}"

                // Its return value is not used; the outcome is judged only through Api.accessToken
                // below.
                authenticationManager.refreshToken()
            }
        }

        // Api.accessToken is read after refreshToken, so an empty token after the call is reported as
        // TOKEN_ERROR rather than success.
        return if (Api.accessToken.isNotEmpty()) {
            TrackingWidgetResult.Success(data = "")
        } else {
            TrackingWidgetResult.Error(TrackingWidgetError.TOKEN_ERROR())
        }
    }

    /**
     * Returns the server's operation id, or null if the workflow start fails. On failure the
     * listener receives OPERATION_ID with step "INIT", and no events are sent.
     */
    suspend fun initOperationWithWorkflow(
        applicationId: String,
        workflowId: String,
        operationType: OperationType,
        workflowType: String,
        steps: List<Step>?,
        operationExternalId: String,
        groupId: String?,
        accountId: String?,
        fingerprintData: FingerprintData?,
        accessToken: String,
    ): String? {
        Napier.d { "TRACKING: Starting operation with workflowId: $workflowId" }

        // Uses the accessToken argument rather than Api.accessToken.
        val response = repository.startWorkflow(workflowId, accessToken)
        if (response !is ApiSuccess) {
            Napier.e(message = "TRACKING: Error starting workflow: $response")
            listener?.invoke(TrackingWidgetError.OPERATION_ID(stepType = "INIT"))
            return null
        }

        // Assets are stored before any event is sent, so sendAsset can look them up once this call
        // has returned.
        assets = response.data.assets
        // Must run before any upload, because sendAsset passes nonceManager.nonceData along.
        nonceManager.prepareNonceData(encryptedData = response.data.nonce)

        // Execute init operation
        val trackingConfigData = TrackingConfigurationData(
            sessionId = applicationId,
            operationId = response.data.operationId,
            type = operationType,
            customerId = workflowType,
            callback = listener
        )
        // Arguments are passed as they stand: operationExternalId fills sdkVersion, and groupId
        // and accountId fill forceLatitude and forceLongitude.
        eventManager.sendInitEvents(
            context = context,
            config = trackingConfigData,
            sdkVersion = operationExternalId,
            components = steps,
            forceLatitude = groupId,
            forceLongitude = accountId
        )

        // Send device info
        if (usingApiKey) {
            // Only API-key sessions send fingerprintData; the client-credential branch below does
            // not use it.
            eventManager.reportDeviceInfo(
                context = context,
                sdkVersion = operationExternalId,
                data = fingerprintData,
            )
        } else {
            eventManager.reportDeviceEvent(
                context = context,
                sdkVersion = operationExternalId,
            )
        }

        return response.data.operationId
    }

    /**
     * Not suspending, and it reports problems only through logs, never through the listener, so a
     * dropped asset is silent to callers.
     */
    fun sendAsset(
        stepData: StepData,
        bytes: ByteArray,
        assetType: String,
        contentType: String,
    ) {
        Napier.d { "sendAssetTracking" }

        // Maps capture names to asset types, for example "SELFIE" becomes "selfie_image" and
        // "DOCUMENT_BACK_FULLFRAME" becomes "id_back_raw_image". Any other name, including a
        // different letter case, yields null.
        val assetTypeValue = when (assetType) {
            "DOCUMENT_FRONT" -> "id_front_image"
            "DOCUMENT_BACK" -> "id_back_image"
            "DOCUMENT_FRONT_FULLFRAME" -> "id_front_raw_image"
            "DOCUMENT_BACK_FULLFRAME" -> "id_back_raw_image"
            "DOCUMENT_FACIAL_CAPTURE" -> "id_portrait_image"
            "SELFIE" -> "selfie_image"
            "DOCUMENT_CLIP" -> "id_clip"
            "SELFIE_CLIP" -> "selfie_clip"
            else -> null
        }

        if (assetTypeValue == null) {
            Napier.e(message = "TRACKING: Asset type not found")
            return
        }

        // Both step id and mapped type must match. For stepData.id "a1" with "SELFIE", only an
        // asset with id "a1" and type "selfie_image" qualifies, and if several match the first one
        // is used.
        val asset = assets.firstOrNull { it.id == stepData.id && it.type == assetTypeValue }
        if (asset == null) {
            // This is also the result when initOperationWithWorkflow has not yet succeeded, since
            // assets is then empty.
            Napier.e(message = "TRACKING: Asset not found")
            return
        }

        // Execution Send Asset
        eventManager.uploadAssetDirect(
            bytes = bytes,
            contentType = contentType,
            stepData = stepData,
            uploadUrl = asset.uploadUrl,
            nonceData = nonceManager.nonceData,
        )
    }

}
