/*
 * Runs one finger capture as a single suspending call. start checks the app context, data manager,
 * license and operation in turn, asks the license checker for a license string, then hands control
 * to the view manager and suspends until its result callback fires. fetchDataWithCallback checks
 * the finger count, keeps one finger when the filter asks for it, reports the outcome to tracking,
 * and sends a stop event to analytics. Custom views sit in the shared PhingersCustomViewsInternal
 * only while a capture runs. The helpers report to tracking only after start has built
 * trackingManager.
 */
package com.zaldedor.phingers_component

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
import com.zaldedor.phingers_component.data.configuration.FingerFilter
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.configuration.custom.PhingersCustomViews
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.data.result.PhingersResult
import com.zaldedor.phingers_component.model.PhingersCustomViewsInternal
import com.zaldedor.phingers_component.process.PhingersViewManager
import com.zaldedor.phingers_component.process.TrackingManager

import io.github.aakira.napier.Napier

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Clock

class InternalPhingersController(
    private val componentData: PhingersConfigurationData,
    private val customViews: PhingersCustomViews? = null,
    override var sdkDataManager: ISdkDataManager? = null,
    override var trackingController: ITrackingController? = null,
    override var analyticsController: IAnalyticsController? = null,
    private var viewManager: PhingersViewManager = PhingersViewManager(),
    private var licenseCheckerController: LicenseCheckerController = LicenseCheckerController(),
    private val componentName: ComponentName = ComponentName.PHINGERS_COMPONENT,
    private var stepId: String? = null
) : IMethodable<SdkResult<PhingersResult, PhingersError>> {

    /**
     * Built at the top of start from trackingController. It stays null when there is no tracking
     * controller, and every tracking call in this class is then skipped.
     */
    private var trackingManager: TrackingManager? = null
    private fun fetchDataWithCallback(
        license: String,
        output: (SdkResult<PhingersResult, PhingersError>) -> Unit
    ) {
        // The first lambda forwards the view manager's analytics events under this controller's
        // componentName. The second lambda receives the capture result, which
        // fetchDataWithCallback reshapes before passing it to output.
        viewManager.start(
            componentData,
            license,
            { event -> analyticsController?.sendInfo(event.time, componentName, event.type, event.info) },
            { result ->
                when (result) {
                    is SdkResult.Error -> {
                        trackingManager?.sendTrackingError(result.error)
                        sendComponentUnloaded()
                        output(result)
                    }
                    is SdkResult.Success -> {
                        // Thumb and slap filters keep every captured finger, so a success passes
                        // through as it is.
                        val resultWrapper = if (componentData.fingerFilter == FingerFilter.THUMB_FINGER || componentData.fingerFilter == FingerFilter.SLAP) {
                            trackingManager?.trackingData(result.data)
                            sendComponentUnloaded()
                            result
                        } else {
                            // Every other filter keeps one finger, chosen by an index from 0 to 3,
                            // so fewer than four fingers becomes an error. For example, three
                            // captured fingers with MIDDLE_FINGER give WRONG_FINGER_CAPTURE, while
                            // four give fingersResult[1].
                            if (result.data.fingersResult.size < 4) {
                                PhingersError.WRONG_FINGER_CAPTURE().let { error ->
                                    trackingManager?.sendTrackingError(error)
                                    sendComponentUnloaded()
                                    SdkResult.Error(error)
                                }
                            } else {
                                getFilteredResult(result.data).let { resultData ->
                                    trackingManager?.trackingData(resultData)
                                    sendComponentUnloaded()
                                    SdkResult.Success(resultData)
                                }
                            }
                        }
                        output(resultWrapper)
                    }
                }
                // This runs after both the error branch and the success branch, so the views set
                // in start do not outlive this capture.
                PhingersCustomViewsInternal.customViews = null
            })
    }

    /**
     * Sends the same stop event as sendComponentUnloaded, adds a tracking error, and hands back
     * the error for start to return at once.
     */
    private fun finishWithError(error: PhingersError): SdkResult<PhingersResult, PhingersError> {
        val result = SdkResult.Error(error)
        analyticsController?.sendInfo(
            time = Clock.System.now().toEpochMilliseconds(),
            component = componentName,
            type = EventType.COMPONENT_STOPPED
        )
        trackingManager?.sendTrackingError(error)
        return result
    }

    /**
     * Reads the list as index, middle, ring and little finger in that order. The size check in
     * fetchDataWithCallback comes first, so indexes 0 to 3 exist for the single-finger cases.
     */
    private fun getFilteredResult(currentData: PhingersResult): PhingersResult {
        return when (componentData.fingerFilter) {
            FingerFilter.SLAP,
            FingerFilter.THUMB_FINGER -> {
                Napier.d { "PhingersController: Filter ALL" }
                currentData
            }
            FingerFilter.INDEX_FINGER -> {
                Napier.d { "PhingersController: Filter INDEX_FINGER" }
                currentData.copy(fingersResult = listOf(currentData.fingersResult[0]))
            }
            FingerFilter.MIDDLE_FINGER -> {
                Napier.d { "PhingersController: Filter MIDDLE_FINGER" }
                currentData.copy(fingersResult = listOf(currentData.fingersResult[1]))
            }
            FingerFilter.RING_FINGER -> {
                Napier.d { "PhingersController: Filter RING_FINGER" }
                currentData.copy(fingersResult = listOf(currentData.fingersResult[2]))
            }
            FingerFilter.LITTLE_FINGER -> {
                Napier.d { "PhingersController: Filter LITTLE_FINGER" }
                currentData.copy(fingersResult = listOf(currentData.fingersResult[3]))
            }
        }
    }

    private fun sendComponentUnloaded() {
        analyticsController?.sendInfo(
            time = Clock.System.now().toEpochMilliseconds(),
            component = componentName,
            type = EventType.COMPONENT_STOPPED
        )
    }

    /**
     * The tracking step and the start event come first, so every early return below still ends
     * with a stop event and a tracking error to match them.
     */
    override suspend fun start(): SdkResult<PhingersResult, PhingersError> {
        trackingManager = trackingController?.let { tc -> TrackingManager(tc) }
        trackingManager?.createStep(stepId)
        analyticsController?.sendInfo(
            time = Clock.System.now().toEpochMilliseconds(),
            component = componentName,
            type = EventType.COMPONENT_STARTED
        )

        // The checks run in order: app id, then manager, then license, then operation. The first
        // one that fails decides which error is returned.
        if (AppContext.appId.isEmpty())
            return finishWithError(PhingersError.APPLICATION_CONTEXT_ERROR())

        if (sdkDataManager == null)
            return finishWithError(PhingersError.MANAGER_NOT_INITIALIZED())
        if (sdkDataManager!!.license.isEmpty())
            return finishWithError(PhingersError.EMPTY_LICENSE())
        // Any non-null value returned here is taken as the reason and wrapped into
        // OPERATION_NOT_CREATED.
        sdkDataManager!!.checkOperationCreated()?.also {
            return finishWithError(PhingersError.OPERATION_NOT_CREATED(it))
        }

        // Checker if the component is contracted
        val result = licenseCheckerController.checkComponentLicense(
            "com.zaldedor.phingers_component",
            sdkDataManager!!.license,
            String::class
        )
        // Any non-Error result goes on to the capture step, where its data is read as the license
        // string.
        if (result is LicenseCheckerResult.Error)
            return finishWithError(PhingersError.COMPONENT_LICENSE_ERROR(result.error.name))

        // The views are set only after every check has passed. An early return therefore leaves
        // the shared views untouched.
        PhingersCustomViewsInternal.customViews = customViews
        DesignContext.set(AppContext.context)

        return try {
            val license = (result as LicenseCheckerResult.Success<String>).data
            // Suspends until the view manager's callback fires. The isActive check keeps a late or
            // repeated callback from resuming a continuation that is already finished.
            suspendCancellableCoroutine { cont ->
                fetchDataWithCallback(license) {
                    if (cont.isActive) {
                        cont.resume(it)
                    }
                }
            }
        } catch (error: CancellationException) {
            // The callback may never run after cancellation, so the views are cleared here. The
            // cancellation is then rethrown so the caller's coroutine stays cancelled.
            PhingersCustomViewsInternal.customViews = null
            throw error
        } catch (error: Exception) {
            // A failing cast ends here as FETCH_DATA_ERROR.
            finishWithError(PhingersError.FETCH_DATA_ERROR(error.toString()))
        }
    }
}
