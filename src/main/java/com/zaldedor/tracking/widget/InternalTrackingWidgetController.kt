/*
 * Builds the tracking managers around one shared AuthenticationManager and runs the startup
 * handshake. The AssetUploader and EventManager both use that authentication manager,
 * AdvancedTrackingManager sends through the EventManager, and each receives the same error
 * listener. start checks the network, sets client logging, and stores the tenant and credentials
 * in shared Api state. For client credentials it also refreshes a token before it reports success
 * or failure.
 */
package com.zaldedor.tracking.widget

import com.zaldedor.tracking.widget.data.TrackingCredentials
import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.data.TrackingWidgetResult
import com.zaldedor.tracking.widget.di.Api
import com.zaldedor.tracking.widget.di.KtorClient
import com.zaldedor.tracking.widget.managers.AndroidDeviceManager
import com.zaldedor.tracking.widget.managers.AndroidFingerprintManager
import com.zaldedor.tracking.widget.managers.AndroidLastLocationManager
import com.zaldedor.tracking.widget.managers.AndroidNetworkManager
import com.zaldedor.tracking.widget.managers.AndroidSecurityManager
import com.zaldedor.tracking.widget.managers.AssetUploader
import com.zaldedor.tracking.widget.managers.AuthenticationManager
import com.zaldedor.tracking.widget.managers.advanced.AdvancedTrackingManager
import com.zaldedor.tracking.widget.managers.advanced.ProtobufSerializer
import com.zaldedor.tracking.widget.managers.event.EventManager
import com.zaldedor.tracking.widget.repository.Repository

import io.github.aakira.napier.Napier

internal class InternalTrackingWidgetController(
    val context: Any?,
    var listener: ((TrackingWidgetError) -> Unit)?,
    coordinatedFlowEnable: Boolean,
    private val networkManager: AndroidNetworkManager,
    securityManager: AndroidSecurityManager,
    deviceManager: AndroidDeviceManager,
    locationManager: AndroidLastLocationManager,
    repository: Repository,
    fingerprintManager: AndroidFingerprintManager
) {
    /**
     * start sets this to true after an API-key start and to false for client credentials.
     */
    var useApiKey = false
    /**
     * This receives the listener value held at construction, so assigning a new listener later
     * does not change what this manager or the ones below it hold.
     */
    private val authenticationManager = AuthenticationManager(repository, listener)
    /**
     * coordinatedFlowEnable also sets assetUploadEnabled on the EventManager, so both use the same
     * flag.
     */
    private val assetUploader =
        AssetUploader(repository, authenticationManager, listener, coordinatedFlowEnable)
    val eventManager = EventManager(
        repository = repository,
        authenticationManager = authenticationManager,
        assetUploader = assetUploader,
        deviceManager = deviceManager,
        locationManager = locationManager,
        securityManager = securityManager,
        fingerprintManager = fingerprintManager,
        errorHandler = listener,
        assetUploadEnabled = coordinatedFlowEnable
    )

    val advancedTrackingManager = AdvancedTrackingManager(
        eventManager,
        ProtobufSerializer(),
        listener,
    )

    suspend fun start(
        tenantId: String,
        credentials: TrackingCredentials,
        debugMode: Boolean,
    ): TrackingWidgetResult {
        Napier.d(message = { "TRACKING: Starting" })

        Napier.d(message = { "TRACKING: Checking network" })
        // The network check returns NETWORK_ERROR before any shared state is written, so an
        // offline start stores no tenant or credentials.
        if (!networkManager.isNetworkAvailable(context)) {
            return TrackingWidgetResult.Error(TrackingWidgetError.NETWORK_ERROR())
        }

        // loggingEnabled is set on KtorClient itself rather than on an instance, so the debug flag
        // reaches every user of that client.
        KtorClient.loggingEnabled = debugMode
        Napier.d(message = { "TRACKING: Client Started" })

        // The tenant is set before the branch so that both kinds of credential have it.
        authenticationManager.tenantId = tenantId

        when (credentials) {
            is TrackingCredentials.ApiKey -> {
                // The API-key path returns success at once with an empty payload and makes no
                // token request.
                Api.clientKey = credentials.apiKey
                useApiKey = true
                return TrackingWidgetResult.Success("")
            }

            is TrackingCredentials.ClientCredentials -> {
                useApiKey = false
                // The id and secret are joined with a colon: id abc and secret xyz give abc:xyz.
                Api.clientSecret = "${credentials.clientId}:${credentials.clientSecret}"
            }
        }

        // This runs only after Api.clientSecret has been stored. The outcome is then judged solely
        // by the value of Api.accessToken.
        authenticationManager.refreshToken()

        // A non-empty Api.accessToken counts as success, whatever refreshToken did; an empty one
        // gives TOKEN_ERROR.
        return if (Api.accessToken.isNotEmpty()) {
            TrackingWidgetResult.Success("")
        } else {
            TrackingWidgetResult.Error(TrackingWidgetError.TOKEN_ERROR())
        }
    }
}
