/*
 * Collects tracking events for a verification flow and sends them to a repository in the
 * background, alongside uploads of captured assets. Each public report method passes a builder
 * lambda and a TrackingWidgetError to launchEvent. launchEvent checks the current trackingConfig
 * with TrackingValidator and runs the builder on the caller's thread. It then sends the built
 * event on an IO coroutine and copies any failure message into the error before handing it to
 * errorHandler. Builders wrap one or more payloads through buildEvent, which adds the config's
 * type, session and operation ids and the tenant id. Most builders read trackingConfig, which
 * sendInitEvents stores, so it normally runs first.
 */
package com.zaldedor.tracking.widget.managers.event

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.zaldedor.tracking.widget.data.FingerprintData
import com.zaldedor.tracking.widget.data.PersonalData
import com.zaldedor.tracking.widget.data.SignatureProofResult
import com.zaldedor.tracking.widget.data.Step
import com.zaldedor.tracking.widget.data.StepData
import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.managers.AndroidCryptoManager
import com.zaldedor.tracking.widget.managers.AndroidDeviceManager
import com.zaldedor.tracking.widget.managers.AndroidFingerprintManager
import com.zaldedor.tracking.widget.managers.AndroidLastLocationManager
import com.zaldedor.tracking.widget.managers.AndroidSecurityManager
import com.zaldedor.tracking.widget.managers.AssetUploader
import com.zaldedor.tracking.widget.managers.AuthenticationManager
import com.zaldedor.tracking.widget.managers.TrackingValidator
import com.zaldedor.tracking.widget.managers.process.emulated.EmulateManager
import com.zaldedor.tracking.widget.managers.process.rooted.RootConstants
import com.zaldedor.tracking.widget.managers.process.rooted.RootManager
import com.zaldedor.tracking.widget.managers.process.sim.SimManager
import com.zaldedor.tracking.widget.model.ApiError
import com.zaldedor.tracking.widget.model.ApiException
import com.zaldedor.tracking.widget.model.ApiSuccess
import com.zaldedor.tracking.widget.model.Event
import com.zaldedor.tracking.widget.model.TrackingEvent
import com.zaldedor.tracking.widget.model.configuration.TrackingConfigurationData
import com.zaldedor.tracking.widget.model.payloads.AssetLinkPayload
import com.zaldedor.tracking.widget.model.payloads.CoordinatePayload
import com.zaldedor.tracking.widget.model.payloads.CustomerIdPayload
import com.zaldedor.tracking.widget.model.payloads.DevicePayload
import com.zaldedor.tracking.widget.model.payloads.FlowPayload
import com.zaldedor.tracking.widget.model.payloads.LibraryData
import com.zaldedor.tracking.widget.model.payloads.OcrPayload
import com.zaldedor.tracking.widget.model.payloads.SignatureProofPayload
import com.zaldedor.tracking.widget.model.payloads.StepChangePayload
import com.zaldedor.tracking.widget.model.payloads.StepFinishPayload
import com.zaldedor.tracking.widget.repository.Repository

import io.github.aakira.napier.Napier

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Scanner
import java.util.UUID

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Event sender shared by the widget flow; errorHandler is optional and public so it can be set
 * after construction, cryptoManager is optional, and assetUploadEnabled gates the asset methods
 * that check it.
 */
internal class EventManager(
    private val repository: Repository,
    private val authenticationManager: AuthenticationManager,
    private val assetUploader: AssetUploader,
    private val deviceManager: AndroidDeviceManager,
    private val locationManager: AndroidLastLocationManager,
    private val securityManager: AndroidSecurityManager,
    private val fingerprintManager: AndroidFingerprintManager,
    var errorHandler: ((TrackingWidgetError) -> Unit)? = null,
    private val cryptoManager: AndroidCryptoManager? = null,
    private val assetUploadEnabled: Boolean
) {
    /**
     * Used both before building in launchEvent and again inside buildEvent, so one event's config
     * is validated twice.
     */
    private val validator = TrackingValidator()
    /**
     * SupervisorJob keeps one failed send or upload from cancelling the other coroutines in this
     * scope; Dispatchers.IO suits the network calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Read by every builder when it runs, not when the report method was called; sendInitEvents
     * overwrites it.
     */
    var trackingConfig: TrackingConfigurationData? = null

    /**
     * Validates, builds synchronously, then sends asynchronously; the error object is mutated and
     * reported only if the repository call does not succeed.
     */
    private fun launchEvent(
        stepData: StepData?,
        eventBuilder: () -> TrackingEvent?,
        error: TrackingWidgetError,
        delayMillis: Long
    ) {
        // When errorHandler is null, validation failures go to a no-op, so a rejected event
        // disappears silently.
        if (validator.validate(
                config = trackingConfig,
                stepData = stepData,
                onError = errorHandler ?: ::ignoreWidgetError)
        ) {
            // A builder returning null, for example when the tenant id is empty, means no
            // coroutine is launched at all.
            eventBuilder()?.let { event ->
                scope.launch {
                    // Callers use 0 or 200 ms; with 200 the send waits that long after the report
                    // call, but the event content was already built.
                    delay(delayMillis)
                    // Token expiry is checked after the delay, right before the send, so a long
                    // delay still sends with a checked token.
                    authenticationManager.checkTokenExpiration()
                    // On ApiSuccess the coroutine returns early and errorHandler is skipped; the
                    // two failure branches store the message on the error object.
                    when (val result = repository.sendEvent(event, 0)) {
                        is ApiSuccess -> return@launch
                        is ApiError -> error.error = result.message
                        is ApiException -> error.error = result.exception.message
                    }
                    // The same error instance passed by the report method is mutated and reported
                    // here, which is why each report call constructs a fresh one.
                    errorHandler?.invoke(error)
                }
            }
        }
    }

    /**
     * Thin wrapper kept so sendInitEvents builds through the same validation and tenant check as
     * every other event.
     */
    private fun sendEvents(
        config: TrackingConfigurationData,
        events: List<Event>
    ): TrackingEvent? = buildEvent(config, events)

    /**
     * Builds the whole init batch in one TrackingEvent: START, an optional flow, an optional
     * coordinate and an optional customer id, in that order.
     */
    fun sendInitEvents(
        context: Any?,
        config: TrackingConfigurationData,
        sdkVersion: String,
        components: List<Step>?,
        forceLatitude: String? = null,
        forceLongitude: String? = null
    ) {
        // Stored before anything is built so this and every later builder see the new config.
        trackingConfig = config
        val initEvents = mutableListOf<Event>()
        // A fresh random UUID per call becomes the START step id; it is not taken from
        // config.operationId.
        val operationId = UUID.randomUUID().toString()
        val library = LibraryData(
            name = "FPHITrackingWidget",
            version = "1.1.8"
        )
        // The START step carries the library name and version as its component and has no widget.
        initEvents += Event(
            StepChangePayload(
                stepType = "START",
                stepId = operationId,
                component = library,
                widget = null,
            )
        )

        // Null or empty components add no flow event at all, not even a START/FINISH one.
        val steps = if (components.isNullOrEmpty()) {
            emptyList()
        } else {
            // Steps outside the listed ones map to null and are dropped, so they never appear in
            // the flow string.
            val componentIds = components.mapNotNull { component ->
                when (component) {
                    Step.SELPHI_COMPONENT -> "SELPHI_WIDGET"
                    Step.SELPHID_COMPONENT -> "SELPHID_WIDGET"
                    Step.NFC_COMPONENT -> "NFC_WIDGET"
                    Step.PHINGERS_COMPONENT -> "PHINGERS_WIDGET"
                    Step.VIDEO_CALL_COMPONENT -> "VIDEO_CALL_WIDGET"
                    Step.VIDEO_ID_COMPONENT -> "VIDEO_ID_WIDGET"
                    Step.VIDEO_RECORDING_COMPONENT -> "VIDEO_RECORDING_WIDGET"
                    Step.VOICE_COMPONENT -> "VOICE_ID_WIDGET"
                    Step.QR_CAPTURE_COMPONENT -> "QR_CAPTURE_WIDGET"
                    Step.PHACTURA_CAPTURE_COMPONENT -> "PHACTURA_CAPTURE_WIDGET"
                    else -> null
                }
            }
            // joinToString uses ", " by default: components [SELPHI_COMPONENT, NFC_COMPONENT] give
            // "START, SELPHI_WIDGET, NFC_WIDGET, FINISH".
            val stepsString = (listOf("START") + componentIds + "FINISH").joinToString()
            val flowPayload = FlowPayload(
                stepsString = stepsString
            )
            listOf(Event(flowPayload))
        }
        // Add components steps
        initEvents.addAll(steps)

        // Forced coordinates, or the last known location when permitted
        val (latitude, longitude) = getCurrentLocation(
            forceLatitud = forceLatitude,
            forceLongitude = forceLongitude,
            context = context
        )
        // Both values must be non-null and non-empty; one missing coordinate drops the coordinate
        // event entirely.
        val coordinate = if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
            null
        } else {
            Event(CoordinatePayload(latitude, longitude))
        }

        coordinate?.let { initEvents.add(it) }
        // An empty customerId skips the event; reportCustomerId can send one later.
        if (config.customerId.isNotEmpty()) {
            val customerIdPayload = CustomerIdPayload(
                type = "SET_CUSTOMER_ID",
                value = config.customerId
            )
            val customerIdEvent = Event(customerIdPayload)
            initEvents.add(customerIdEvent)
        }

        // No step data and no delay: the batch is validated only against the config and sent
        // immediately.
        sendEventWithDefaults(
            stepData = null,
            eventBuilder = { sendEvents(config, initEvents) },
            error = TrackingWidgetError.INIT_OPERATION(),
            delayMillis = 0
        )
    }

    /**
     * Fallback for launchEvent when no errorHandler is set.
     */
    private fun ignoreWidgetError(error: TrackingWidgetError) {
        // Intencionadamente no hace nada.
    }

    /**
     * Public so callers can wrap their own payload lists; returns null, without sending, when
     * validation or the tenant check fails.
     */
    fun buildEvent(
        config: TrackingConfigurationData?,
        events: List<Event>
    ): TrackingEvent? {
        // Same no-op fallback as launchEvent, but through a separate function.
        val onError: (TrackingWidgetError) -> Unit = errorHandler ?: this::ignoreWidgetErrorCallback
        // Step data is passed as null here, so only the config is checked at this stage.
        if (!validator.validate(config, null, onError)) {
            return null
        }

        // The value of authenticationManager.tenantId becomes the last field of the event. If it is
        // null or empty, TENANT_ID_EMPTY_ERROR goes to errorHandler (if any) and no event is
        // built.
        val id: String = authenticationManager.tenantId?.takeIf { it.isNotEmpty() }
            ?: run {
                errorHandler?.invoke(TrackingWidgetError.TENANT_ID_EMPTY_ERROR())
                return null
            }

        // The config type is sent by enum name; session and operation ids come straight from the
        // config, not from the START step's random id.
        return TrackingEvent(config!!.type.name, config.sessionId, config.operationId, events, id)
    }

    /**
     * Returns a pair of strings so forced and device coordinates share one shape; both halves are
     * null when nothing is available.
     */
    private fun getCurrentLocation(
        forceLatitud: String?,
        forceLongitude: String?,
        context: Any?
    ): Pair<String?, String?> {
        return when {
            // Forced values win only as a pair and work even without a Context; a single forced
            // value is ignored and falls through.
            !forceLatitud.isNullOrEmpty() && !forceLongitude.isNullOrEmpty() -> {
                forceLatitud to forceLongitude
            }

            // Any non-Context value, including null, skips the device lookup and yields no
            // coordinates.
            context is Context -> {
                // Both coarse and fine permission must be granted; coarse alone gives no location.
                val hasLocationPermission =
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                if (hasLocationPermission) {
                    val locationManager: LocationManager =
                        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // Only cached fixes are read, GPS first and then the passive provider; no new
                    // fix is requested, so the value may be old.
                    val location: Location? =
                        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                            ?: locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                    // Doubles become strings with Kotlin's toString, e.g. 40.4168 becomes
                    // "40.4168"; no cached fix gives a null pair.
                    location?.let { loc ->
                        loc.latitude.toString() to loc.longitude.toString()
                    } ?: null to null
                } else {
                    null to null
                }
            }

            else -> {
                null to null
            }
        }
    }

    private fun ignoreWidgetErrorCallback(it: TrackingWidgetError) {}

    /**
     * The device builder, including the root checks and the getprop process, runs on the caller's
     * thread; only the send waits 200 ms on IO.
     */
    fun reportDeviceEvent(context: Any?, sdkVersion: String) {
        sendEventWithDefaults(
            stepData = null,
            eventBuilder = { buildDeviceEvent(context, sdkVersion, this) },
            error = TrackingWidgetError.DEVICE_EVENT_ERROR(),
            delayMillis = 200
        )
    }

    /**
     * With a requestId present the device event goes out at once; otherwise it goes out in the
     * visitor id callback, once that fires.
     */
    fun reportDeviceInfo(context: Any?, sdkVersion: String, data: FingerprintData?) {
        if (data?.requestId != null) {
            reportDeviceEvent(context, sdkVersion)
            return
        }
        fingerprintManager.fetchVisitorId(context) { visitorId ->
            reportDeviceEvent(context, sdkVersion)
        }
    }

    /**
     * Sends a flow with the given id and the fixed steps string "START,FINISH", unlike the
     * comma-and-space list built at init.
     */
    fun reportFlow(flowId: String) {
        sendEventWithDefaults(
            stepData = null,
            eventBuilder = { buildFlowEvent(this, flowId) },
            error = TrackingWidgetError.FLOW(),
            delayMillis = 0
        )
    }

    /**
     * Calls launchEvent directly rather than sendEventWithDefaults; the effect is the same, with a
     * 200 ms delay.
     */
    fun reportStepChange(
        stepData: StepData,
        componentId: String,
        componentVersion: String,
        widgetId: String?,
        widgetVersion: String?
    ) {
        // The error carries the step type and id so the handler can tell which step's change
        // failed.
        launchEvent(
            stepData = stepData,
            eventBuilder = { buildStepChangeEvent(this, stepData, componentId, componentVersion, widgetId, widgetVersion) },
            error = TrackingWidgetError.STEP_CHANGE(stepType = stepData.type, stepId = stepData.id),
            delayMillis = 200
        )
    }

    /**
     * Sends the OCR map, which may be null, with the personal data for one step.
     */
    fun reportOcrData(stepData: StepData, personalData: PersonalData, ocr: Map<String, String>?) {
        sendEventWithDefaults(
            stepData = stepData,
            eventBuilder = { buildOcrEvent(this, stepData, ocr, personalData) },
            error = TrackingWidgetError.OCR_DATA(stepType = stepData.type, stepId = stepData.id),
            delayMillis = 0
        )
    }

    /**
     * The builder reads trackingConfig with !!, so it throws NullPointerException if the config is
     * still null when it runs.
     */
    fun reportCustomerId(customerId: String) {
        sendEventWithDefaults(
            stepData = null,
            eventBuilder = { buildCustomerIdEvent(this, customerId) },
            error = TrackingWidgetError.CUSTOMER_ID(),
            delayMillis = 0
        )
    }

    /**
     * Reports a step finishing with status ERROR and the given reason.
     */
    fun reportStepError(stepData: StepData, reason: String) {
        sendEventWithDefaults(
            stepData = stepData,
            eventBuilder = { buildErrorEvent(this, stepData, reason) },
            error = TrackingWidgetError.STEP_RESULT_ERROR(stepType = stepData.type, stepId = stepData.id),
            delayMillis = 0
        )
    }

    /**
     * Same as reportStepError but with status CANCELLED.
     */
    fun reportStepCancelled(stepData: StepData, reason: String) {
        sendEventWithDefaults(
            stepData = stepData,
            eventBuilder = { buildStepCancelledEvent(this, stepData, reason) },
            error = TrackingWidgetError.STEP_RESULT_CANCELLED(stepType = stepData.type, stepId = stepData.id),
            delayMillis = 0
        )
    }

    /**
     * Status SUCCEEDED; no reason is sent.
     */
    fun reportStepSucceeded(stepData: StepData) {
        sendEventWithDefaults(
            stepData = stepData,
            eventBuilder = { buildStepSucceededEvent(this, stepData) },
            error = TrackingWidgetError.STEP_RESULT_SUCCEEDED(stepType = stepData.type, stepId = stepData.id),
            delayMillis = 0
        )
    }

    /**
     * Status EXPIRED with the given reason.
     */
    fun reportStepExpired(stepData: StepData, reason: String) {
        sendEventWithDefaults(
            stepData = stepData,
            eventBuilder = { buildExpiredEvent(this, stepData, reason) },
            error = TrackingWidgetError.STEP_RESULT_EXPIRED(stepType = stepData.type, stepId = stepData.id),
            delayMillis = 0
        )
    }

    /**
     * Not tied to a step; the timestamp is taken when the builder runs, just before the send is
     * launched.
     */
    fun reportSignatureProof(signatureProofResult: SignatureProofResult) {
        sendEventWithDefaults(
            stepData = null,
            eventBuilder = { buildSignatureProofEvent(this, signatureProofResult) },
            error = TrackingWidgetError.SIGNATURE_RESULT(),
            delayMillis = 0
        )
    }

    /**
     * Two phases: upload the bytes, then send an asset-link event pointing at the stored path;
     * assetType is used as the upload name and contentType as its type.
     */
    fun uploadAsset(stepData: StepData, bytes: ByteArray, assetType: String, contentType: String) {
        if (!assetUploadEnabled) {
            Napier.d("TRACKING: Asset upload is disabled")
            return
        }
        scope.launch {
            val uploadResponse = assetUploader.uploadAsset(
                config = this@EventManager.trackingConfig,
                get = bytes,
                type = contentType,
                name = assetType,
                stepData = stepData
            )
            // A null upload response sends no link event and reports no error from here.
            uploadResponse?.let {
                uploadAssetWithLink(
                    stepData = stepData,
                    url = it.path,
                    assetType = assetType,
                    hash = it.hash,
                    contentType = contentType
                )
            }
        }
    }

    /**
     * Public so callers that already hold a URL can send only the link event; assetId is always
     * null on this path.
     */
    fun uploadAssetWithLink(
        stepData: StepData,
        url: String,
        assetType: String,
        hash: String?,
        contentType: String
    ) {
        if (!assetUploadEnabled) {
            Napier.d("TRACKING: Asset upload is disabled")
            return
        }
        sendEventWithDefaults(
            stepData = stepData,
            eventBuilder = { buildAssetLinkEvent(this, stepData, url, assetType, hash, contentType, null) },
            error = TrackingWidgetError.ASSET_LINK(stepType = stepData.type, stepId = stepData.id),
            delayMillis = 0
        )
    }
    /**
     * Uploads straight to a given URL, encrypting first when nonce data is supplied; no asset-link
     * event is sent afterwards.
     */
    fun uploadAssetDirect(
        bytes: ByteArray,
        contentType: String,
        stepData: StepData,
        uploadUrl: String,
        nonceData: NonceData?
    ) {
        if (!assetUploadEnabled) {
            Napier.d("TRACKING: Asset upload is disabled")
            return
        }
        scope.launch {
            val encrypted = encryptBytesIfNeeded(bytes, nonceData)
            val uploaded = assetUploader.uploadDirectToUrl(
                url = uploadUrl,
                data = encrypted,
                contentType = contentType
            )
            // Only a false result is reported, as ASSET_UPLOAD with a fixed message and the step's
            // type and id.
            if (!uploaded) {
                errorHandler?.invoke(
                    TrackingWidgetError.ASSET_UPLOAD(
                        error = "Direct upload failed",
                        stepType = stepData.type,
                        stepId = stepData.id
                    )
                )
            }
        }
    }

    /**
     * Returns the input bytes unchanged when nonceData is null or when cryptoManager is null, so
     * callers cannot tell whether encryption happened.
     */
    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun encryptBytesIfNeeded(
        bytes: ByteArray,
        nonceData: NonceData?
    ): ByteArray {
        if (nonceData == null) return bytes
        // Both values are Base64-decoded before the cryptoManager check, so invalid Base64 throws
        // IllegalArgumentException even when no encryption would happen.
        val iv = Base64.decode(nonceData.iv)
        val key = Base64.decode(nonceData.encryptionKey)
        val crypto = cryptoManager ?: return bytes
        return crypto.encrypt(bytes, key, iv)
    }

    /**
     * Unlike the other upload methods, this skips the assetUploadEnabled check and reports nothing
     * whatever the result.
     */
    fun uploadAdvancedTrackingInfo(byteArray: ByteArray, stepData: StepData) {
        scope.launch {
            assetUploader.uploadByteArrayAsync(
                config = this@EventManager.trackingConfig,
                advancedData = byteArray,
                stepData = stepData
            )
        }
    }

    /**
     * Gathers device facts into one DevicePayload; eventManager is the instance passed in by
     * reportDeviceEvent.
     */
    private fun buildDeviceEvent(
        context: Any?,
        sdkVer: String,
        eventManager: EventManager
    ): TrackingEvent? {
        val deviceManager: AndroidDeviceManager = eventManager.deviceManager
        @Suppress("UNUSED_VARIABLE") val securityManager: AndroidSecurityManager =
            eventManager.securityManager
        val model: String = Build.MODEL
        // The OS version from deviceManager, then " | SDK Version: " and the version passed to the
        // report call.
        val sdkVersion: String = deviceManager.getOsVersion() + " | SDK Version: " + sdkVer
        val manufacturer: String = deviceManager.getManufacturer()
        val deviceId: String = deviceManager.getAndroidId(context)
        // Determine if the device is emulated and/or rooted only when a real Context is available
        val isEmulated: Boolean = if (context is Context) {
            val result = EmulateManager(context).isEmulator()
            Napier.d("SECURITY: Device Emulated: $result")
            result
        } else false

        val isRooted: Boolean = if (context is Context) {
            val result = isRooted(context)
            Napier.d("SECURITY: Device Rooted: $result")
            result
        } else false

        // Counts a SIM as present unless the state is ABSENT or UNKNOWN, so states such as PIN
        // required still count as present.
        val hasSim: Boolean = if (context is Context) {
            val simManager = SimManager(context)
            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simState = telMgr.simState
            val result = (simState != TelephonyManager.SIM_STATE_ABSENT &&
                    telMgr.simState != TelephonyManager.SIM_STATE_UNKNOWN)
            Napier.d("SECURITY: Device has SIM: $result")
            result
        } else false
        // Sent as packageId; holds the context's package name, or null without a Context.
        val signatureDigest: String? = (context as? Context)?.packageName
        val deviceEvent = Event(
            DevicePayload(
                osVersion = sdkVersion,
                brand = manufacturer,
                deviceId = deviceId,
                isRooted = isRooted,
                isEmulated = isEmulated,
                hasSIMCard = hasSim,
                packageId = signatureDigest
            )
        )
        val eventsList: List<Event> = listOf(deviceEvent)
        // Wrapped through buildEvent so the tenant and config checks apply as for every other
        // event.
        return eventManager.buildEvent(eventManager.trackingConfig, events = eventsList)
    }

    /**
     * Copies the step's id and type beside the OCR map and personal data.
     */
    private fun buildOcrEvent(
        eventManager: EventManager,
        stepData: StepData,
        ocr: Map<String, String>?,
        person: PersonalData
    ): TrackingEvent? {
        val ocrEvent = Event(
            OcrPayload(
                stepId = stepData.id,
                stepType = stepData.type,
                dataMap = ocr,
                personalInformation = person
            )
        )
        return eventManager.buildEvent(eventManager.trackingConfig, listOf(ocrEvent))
    }

    /**
     * Same payload shape as the customer-id event in sendInitEvents, sent on its own.
     */
    private fun buildCustomerIdEvent(eventManager: EventManager, customerId: String): TrackingEvent? {
        val config = eventManager.trackingConfig!!
        val customerIdPayload = CustomerIdPayload(
            type = "SET_CUSTOMER_ID",
            value = customerId
        )
        val customerIdEvent = Event(customerIdPayload)
        return eventManager.buildEvent(config, listOf(customerIdEvent))
    }

    /**
     * The four step-finish builders differ only in the status string and whether a reason is
     * passed.
     */
    private fun buildErrorEvent(
        eventManager: EventManager,
        stepData: StepData,
        errorMessage: String?
    ): TrackingEvent? {
        val config = eventManager.trackingConfig
        val errorEvent = Event(
            StepFinishPayload(
                stepId = stepData.id,
                stepType = stepData.type,
                status = "ERROR",
                reason = errorMessage
            )
        )
        return eventManager.buildEvent(config, listOf(errorEvent))
    }

    private fun buildStepCancelledEvent(
        eventManager: EventManager,
        stepData: StepData,
        reason: String?
    ): TrackingEvent? {
        val config = eventManager.trackingConfig
        val cancelledEvent = Event(
            StepFinishPayload(
                stepId = stepData.id,
                stepType = stepData.type,
                status = "CANCELLED",
                reason = reason
            )
        )
        return eventManager.buildEvent(config, listOf(cancelledEvent))
    }

    private fun buildStepSucceededEvent(
        eventManager: EventManager,
        stepData: StepData
    ): TrackingEvent? {
        val config = eventManager.trackingConfig
        val succeededEvent = Event(
            StepFinishPayload(
                stepId = stepData.id,
                stepType = stepData.type,
                status = "SUCCEEDED",
                reason = null
            )
        )
        return eventManager.buildEvent(config, listOf(succeededEvent))
    }

    private fun buildExpiredEvent(
        eventManager: EventManager,
        stepData: StepData,
        reason: String?
    ): TrackingEvent? {
        val config = eventManager.trackingConfig
        val expiredEvent = Event(
            StepFinishPayload(
                stepId = stepData.id,
                stepType = stepData.type,
                status = "EXPIRED",
                reason = reason
            )
        )
        return eventManager.buildEvent(config, listOf(expiredEvent))
    }

    /**
     * Wraps the result with the current time from the system clock.
     */
    private fun buildSignatureProofEvent(
        eventManager: EventManager,
        signatureProofResult: SignatureProofResult
    ): TrackingEvent? {
        val config = eventManager.trackingConfig
        return eventManager.buildEvent(
            config, listOf(
                Event(
                    SignatureProofPayload(
                        result = signatureProofResult,
                        timestamp = Clock.System.now()
                    )
                )
            )
        )
    }

    /**
     * The flow id is included here, while the init flow event sets only the steps string.
     */
    private fun buildFlowEvent(eventManager: EventManager, flowId: String): TrackingEvent? {
        val config = eventManager.trackingConfig
        return eventManager.buildEvent(
            config, listOf(
                Event(
                    FlowPayload(
                        flowId = flowId,
                        stepsString = "START,FINISH"
                    )
                )
            )
        )
    }

    /**
     * The hash may be null; mime becomes the payload's content type.
     */
    private fun buildAssetLinkEvent(
        eventManager: EventManager,
        stepData: StepData,
        path: String,
        type: String,
        hash: String? = null,
        mime: String,
        assetId: String?
    ): TrackingEvent? {
        val config = eventManager.trackingConfig
        return eventManager.buildEvent(
            config, listOf(
                Event(
                    AssetLinkPayload(
                        stepId = stepData.id,
                        stepType = stepData.type,
                        url = path,
                        assetType = type,
                        contentType = mime,
                        hash = hash,
                        assetId = assetId
                    )
                )
            )
        )
    }

    /**
     * A widget entry is added only when widgetId is non-null; its version may still be null.
     */
    private fun buildStepChangeEvent(
        eventManager: EventManager,
        step: StepData,
        componentId: String,
        componentVersion: String,
        widgetId: String?,
        widgetVersion: String?
    ): TrackingEvent? {
        val config = eventManager.trackingConfig
        return eventManager.buildEvent(
            config, listOf(
                Event(
                    StepChangePayload(
                        stepId = step.id,
                        stepType = step.type,
                        component = LibraryData(
                            name = componentId,
                            version = componentVersion
                        ),
                        widget = widgetId?.let { LibraryData(it, widgetVersion) })
                )
            )
        )
    }

    /**
     * Forwards everything to launchEvent unchanged.
     */
    private fun sendEventWithDefaults(
        stepData: StepData?,
        eventBuilder: () -> TrackingEvent?,
        error: TrackingWidgetError,
        delayMillis: Long
    ) {
        launchEvent(
            stepData = stepData,
            eventBuilder = eventBuilder,
            error = error,
            delayMillis = delayMillis
        )
    }

    /**
     * Runs the checks in order and returns true at the first one that fires, so the costlier ones,
     * such as starting getprop, run only when every earlier one finds nothing.
     */
    private fun isRooted(context: Context): Boolean {
        val rms = RootManager(context)

        var rootPackagesResult = false
        // Stops at the first installed package from the list.
        for (packageName in RootConstants.rootAppPackages) {
            if (RootManager.isPackageInstalled(packageName, context)) {
                rootPackagesResult = true
                break
            }
        }
        Napier.d("RootManager: checkRootFilesAndPackages: $rootPackagesResult")
        if (rootPackagesResult) return true

        var suPathsResult = false
        // Every path is checked even after a hit; the result is true if any of them exists.
        for (path in RootConstants.suPaths) {
            if (File(path).exists()) {
                suPathsResult = true
            }
        }
        Napier.d("RootManager: checkSUPaths: $suPathsResult")
        if (suPathsResult) return true

        val buildTags = Build.TAGS
        // Build.TAGS can be null, which counts as no test-keys.
        val customOSResult = buildTags != null && buildTags.contains("test-keys")
        Napier.d("RootManager: checkCustomOS: $customOSResult")
        if (customOSResult) return true

        // The absence of this file (a stock ROM ships it) returns true.
        val otaCertsResult = !File("/etc/security/otacerts.zip").exists()
        Napier.d("RootManager: checkOTACerts: $otaCertsResult")

        if (otaCertsResult) return true

        // Property name to the value that marks it as dangerous
        val dangerousProps = linkedMapOf(
            "ro.debuggable" to "1",
            "ro.secure" to "0"
        )
        var process: Process? = null
        // Reads the whole getprop output: the "\\A" delimiter makes next() return the entire
        // stream, and empty output throws NoSuchElementException, caught below.
        val propLines: Array<String>? = try {
            process = Runtime.getRuntime().exec("getprop")
            val inputStream: InputStream? = process.inputStream
            if (inputStream != null) {
                val props = Scanner(inputStream).use { it.useDelimiter("\\A").next() }
                props.split(Regex("\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                null
            }
        } catch (e: IOException) {
            Napier.d("RootManager: propsReader: ${e.message}")
            null
        } catch (e: NoSuchElementException) {
            Napier.d("RootManager: propsReader: ${e.message}")
            null
        } finally {
            // The process is destroyed on every path, including after a caught exception.
            process?.destroy()
        }
        var dangerousPropsResult = false
        if (propLines != null) {
            for (line in propLines) {
                for (key in dangerousProps.keys) {
                    // Matches by substring: the getprop line "[ro.debuggable]: [1]" contains the
                    // key and "[1]", so it is flagged.
                    if (line.contains(key)) {
                        val badValue = "[" + dangerousProps[key] + "]"
                        if (line.contains(badValue)) {
                            Napier.d("RootManager: checkForDangerousProps: $key = $badValue detected!")
                            dangerousPropsResult = true
                        }
                    }
                }
            }
            Napier.d("RootManager: checkForDangerousProps: $dangerousPropsResult")
        }
        // When getprop could not be read, this check counts as clear and the scan moves on.
        if (dangerousPropsResult) return true

        var dangerousAppsResult = false
        // Same first-hit scan as the root package list, over a second package list.
        for (packageName in RootConstants.dangerousAppPackages) {
            if (RootManager.isPackageInstalled(packageName, context)) {
                dangerousAppsResult = true
                break
            }
        }
        Napier.d("RootManager: detectPotentiallyDangerousApps: $dangerousAppsResult")
        if (dangerousAppsResult) return true

        var detectRootCloakingAppsResult = false
        for (packageName in RootConstants.rootCloakingAppPackages) {
            if (RootManager.isPackageInstalled(packageName, context)) {
                detectRootCloakingAppsResult = true
                break
            }
        }
        Napier.d("RootManager: detectRootCloakingApps: $detectRootCloakingAppsResult")
        if (detectRootCloakingAppsResult) return true

        var checkForRWPathsResult = false
        for (path in RootConstants.readOnlyPaths) {
            try {
                // Any exception while checking a path is logged and the loop moves to the next
                // path.
                if (File(path).canWrite()) {
                    checkForRWPathsResult = true
                    break
                }
            } catch (e: Exception) {
                Napier.d("RootManager: checkForRWPaths $path error ${e.message}")
            }
        }
        Napier.d("RootManager: checkForRWPaths: $checkForRWPathsResult")
        if (checkForRWPathsResult) return true

        // Reached only when every check above came back clear.
        return false
    }
}
