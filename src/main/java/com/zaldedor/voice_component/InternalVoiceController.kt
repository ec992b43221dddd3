/*
 * Runs one voice capture session. start checks the app context, the managers, the license, the
 * operation state and the component license in turn, and any failure returns through
 * finishWithError. If all checks pass, it suspends until VoiceViewManager reports a result.
 * fetchDataWithCallback turns a successful result into tokenized audios, sends tracking data and
 * the stop event, then passes the result to the callback wrapped around the continuation.
 * CustomViewsHolder is shared global state: it is set before the UI starts and cleared when a
 * result arrives or the wait is cancelled.
 */
package com.zaldedor.voice_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.tokenize_component.TokenizeController
import com.zaldedor.tokenize_component.data.TokenizeResult
import com.zaldedor.voice_component.data.configuration.VoiceConfigurationData
import com.zaldedor.voice_component.data.configuration.custom.VoiceCustomViews
import com.zaldedor.voice_component.data.result.VoiceError
import com.zaldedor.voice_component.data.result.VoiceResult
import com.zaldedor.voice_component.process.TrackingManager
import com.zaldedor.voice_component.process.VoiceViewManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Clock

internal class InternalVoiceController(
    private val componentData: VoiceConfigurationData,
    private val customViews: VoiceCustomViews? = null,
    override var sdkDataManager: ISdkDataManager? = null,
    override var trackingController: ITrackingController? = null,
    override var analyticsController: IAnalyticsController? = null,
    private var viewManager: VoiceViewManager = VoiceViewManager(),
    private var licenseCheckerController: LicenseCheckerController = LicenseCheckerController(),
    private var tokenizeController: TokenizeController? = null,
    private var stepId: String? = null,
    private var componentName: ComponentName = ComponentName.VOICE_COMPONENT,
) : IMethodable<SdkResult<VoiceResult, VoiceError>> {

    private var trackingManager: TrackingManager? = null

    override suspend fun start(): SdkResult<VoiceResult, VoiceError> {
        // The tracking manager is rebuilt on every start call. It stays null without a
        // trackingController, so every tracking call below is skipped in that case.
        trackingManager = trackingController?.let { TrackingManager(it) }
        trackingManager?.createStep(stepId)
        analyticsController?.sendInfo(
            Clock.System.now().toEpochMilliseconds(),
            componentName,
            EventType.COMPONENT_STARTED
        )
        if (AppContext.appId.isEmpty()) {
            return finishWithError(VoiceError.APPLICATION_CONTEXT_ERROR())
        }

        // Both managers are checked before anything reads the license, so the later non-null
        // assertions on sdkDataManager cannot throw.
        if (sdkDataManager == null || tokenizeController == null)
            return finishWithError(VoiceError.MANAGER_NOT_INITIALIZED())

        val license = sdkDataManager!!.license
        if (license.isEmpty()) {
            return finishWithError(VoiceError.EMPTY_LICENSE())
        }

        // A non-null value from checkOperationCreated becomes the detail of OPERATION_NOT_CREATED,
        // and null lets the start continue.
        sdkDataManager!!.checkOperationCreated()?.let {
            return finishWithError(VoiceError.OPERATION_NOT_CREATED(it))
        }

        // An Error result returns right here, and the unchecked cast inside the coroutine relies
        // on the remaining result being a Success that carries String data.
        val componentLicense = licenseCheckerController.checkComponentLicense(
            "com.zaldedor.voice_component",
            sdkDataManager!!.license,
            String::class
        )
        (componentLicense as? LicenseCheckerResult.Error)?.let {
            return finishWithError(VoiceError.COMPONENT_LICENSE_ERROR(it.error.name))
        }

        DesignContext.set(AppContext.context)

        // Custom views stay available to the UI until the view manager reports a result.
        CustomViewsHolder.customViews = customViews

        // CancellationException is rethrown so coroutine cancellation still propagates. Any other
        // exception becomes FETCH_DATA_ERROR and is reported through finishWithError.
        return try {
            suspendCancellableCoroutine { continuation ->
                @Suppress("UNCHECKED_CAST")
                val unwrappedResult =
                    (componentLicense as LicenseCheckerResult.Success<String>).data
                fetchDataWithCallback(unwrappedResult, ContinuationResumer(continuation))
            }
        } catch (e: CancellationException) {
            CustomViewsHolder.customViews = null
            throw e
        } catch (e: Exception) {
            finishWithError(VoiceError.FETCH_DATA_ERROR(e.toString()))
        }
    }

    private fun fetchDataWithCallback(
        license: String,
        onCallback: (SdkResult<VoiceResult, VoiceError>) -> Unit
    ) {
        // The last lambda runs once the view manager has a result. Each UI event is forwarded to
        // analytics along with its own timestamp and type.
        viewManager.start(
            componentData = componentData,
            license = license,
            eventOutput = { eventData ->
                analyticsController?.sendInfo(eventData.time, componentName, eventData.type, eventData.info)
            },
        ) { result ->
            when (result) {
                is SdkResult.Success -> {
                    // Failed or empty tokenizations are dropped, so tokenizedAudios can be shorter
                    // than audios. For example, three audios with one empty token give two
                    // entries, and a null tokenizeController gives none.
                    val tokens = buildList {
                        result.data.audios.forEach {
                            tokenizeController?.tokenizeByteArray(
                                it,
                                "audio"
                            )?.let { tokenizeResult ->
                                if (tokenizeResult is TokenizeResult.Success &&
                                    tokenizeResult.data.isNotEmpty()
                                ) add(tokenizeResult.data)
                            }
                        }
                    }

                    // Tracking receives the raw audios, not the tokens.
                    trackingManager?.trackingData(
                        result.data.audios
                    )

                    analyticsController?.sendInfo(
                        Clock.System.now().toEpochMilliseconds(),
                        componentName,
                        EventType.COMPONENT_STOPPED
                    )

                    // copy keeps every other field of the view manager's result and replaces only
                    // tokenizedAudios.
                    val successResult = result.data.copy(tokenizedAudios = tokens.toTypedArray())
                    onCallback(SdkResult.Success(successResult))
                }

                is SdkResult.Error -> {
                    // Errors from the view manager go through finishWithError, so they send the
                    // same stop event and tracking error as the early checks.
                    onCallback(
                        finishWithError(result.error)
                    )
                }
            }
            // This runs after either branch has passed its result to onCallback.
            CustomViewsHolder.customViews = null
        }
    }

    /**
     * The method returns the wrapped error, so each check can end start with a single return
     * statement.
     */
    private fun finishWithError(result: VoiceError): SdkResult<VoiceResult, VoiceError> {
        analyticsController?.sendInfo(
            Clock.System.now().toEpochMilliseconds(),
            componentName,
            EventType.COMPONENT_STOPPED
        )
        trackingManager?.sendTrackingError(result)
        return SdkResult.Error(result)
    }
}
