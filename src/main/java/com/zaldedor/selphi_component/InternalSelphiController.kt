/*
 * Checks that the SDK is set up and licensed, runs the face capture through SelphiViewManager and
 * turns its callback result into a suspend result. start builds the TrackingManager, reports the
 * component as started, then checks the app context, data manager, license, operation and
 * component license, and finally the resources path, in that order; any failure returns through
 * finishWithError. When every check passes, it publishes the custom views to the shared
 * SelphiCustomViewsInternal holder and suspends until fetchDataWithCallback delivers. That
 * callback adds tracking data and a tokenized best image to success results, clears the shared
 * views and reports the component as stopped. fetchDataWithCallback relies on start having built
 * trackingManager and having checked sdkDataManager, which its `!!` assumes is set.
 */
package com.zaldedor.selphi_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.core.data.analytics.EventType
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.design_system_kmp.DesignContext
import com.zaldedor.fphiwidgetcore.WidgetConfiguration
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.selphi_component.data.configuration.SelphiConfigurationData
import com.zaldedor.selphi_component.data.configuration.custom.SelphiCustomViews
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult
import com.zaldedor.selphi_component.model.SelphiCustomViewsInternal
import com.zaldedor.selphi_component.process.SelphiViewManager
import com.zaldedor.selphi_component.process.TrackingManager
import com.zaldedor.selphi_component.utils.imageToTokenizeToBytes
import com.zaldedor.selphi_component.utils.toBase64

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Clock

internal class InternalSelphiController(
    private val componentData: SelphiConfigurationData,
    private val customViews: SelphiCustomViews? = null,
    override var sdkDataManager: ISdkDataManager? = null,
    override var trackingController: ITrackingController? = null,
    override var analyticsController: IAnalyticsController? = null,
    private var viewManager: SelphiViewManager = SelphiViewManager(),
    private var licenseCheckerController: LicenseCheckerController = LicenseCheckerController(),
    private var trackingStepName: String,
    private var componentName: ComponentName,
    private val stepId: String? = null
) : IMethodable<SdkResult<SelphiResult, SelphiError>> {

    /**
     * Null until start runs, and it stays null when no trackingController was given, so every `?.`
     * tracking call then does nothing.
     */
    private var trackingManager: TrackingManager? = null

    /**
     * Common exit for each failed check in start and for exceptions thrown by the capture: it
     * reports COMPONENT_STOPPED with the current epoch millis, records the error in tracking and
     * wraps it in SdkResult.Error.
     */
    private fun finishWithError(error: SelphiError): SdkResult<SelphiResult, SelphiError> {
        analyticsController?.sendInfo(
            Clock.System.now().toEpochMilliseconds(),
            componentName,
            EventType.COMPONENT_STOPPED
        )
        trackingManager?.sendTrackingError(error)
        return SdkResult.Error(error = error)
    }

    /**
     * The first lambda forwards each analytics event from the view manager with its own time, type
     * and info. The second receives the single final result, post-processes it and hands it to
     * output.
     */
    fun fetchDataWithCallback(output: (result: SdkResult<SelphiResult, SelphiError>) -> Unit) {
        viewManager.start(
            componentData,
            {
                analyticsController?.sendInfo(
                    it.time,
                    componentName,
                    it.type,
                    it.info
                )
            },
            {
                when (it) {
                    is SdkResult.Error -> {
                        // An error result is only recorded in tracking here; unlike
                        // finishWithError, the stopped event is sent once below for both branches.
                        trackingManager?.sendTrackingError(it.error)
                    }

                    is SdkResult.Success -> {
                        val selphiResult = it.data as SelphiResult
                        // Advanced tracking data is only sent with a demo license
                        val licenseCheckerResult =
                            licenseCheckerController.checkComponentLicense(
                                "com.zaldedor.demo",
                                sdkDataManager!!.license,
                                String::class
                            )
                        // A failed demo license check only skips the advanced data; the result
                        // passed to output is the same either way.
                        if (licenseCheckerResult is LicenseCheckerResult.Success) {
                            trackingManager?.advancedTrackingData(selphiResult)
                        }
                        // Basic tracking data, including the configured video filename, is sent
                        // for every success result.
                        trackingManager?.trackingData(
                            selphiResult,
                            componentData.videoFilename
                        )
                        // The Base64 template is written onto the same result object, so output
                        // receives it; with no best image, bestImageTokenized is left unchanged.
                        selphiResult.bestImage?.let { bestShotBytes ->
                            val bytesTokenized = WidgetConfiguration.generateTemplateRawFromByteArray(
                                bestShotBytes.imageToTokenizeToBytes()
                            )
                            val bytesBase64 = bytesTokenized.toBase64()
                            selphiResult.bestImageTokenized = bytesBase64
                        }
                    }
                }
                // Cleared on both success and error, so a later run cannot pick up the views set
                // by this one.
                SelphiCustomViewsInternal.customViews = null
                analyticsController?.sendInfo(
                    Clock.System.now().toEpochMilliseconds(),
                    componentName,
                    EventType.COMPONENT_STOPPED
                )
                // Called last, after cleanup and analytics, so the caller resumes with all shared
                // state already reset.
                output(it)
            }
        )
    }

    override suspend fun start(): SdkResult<SelphiResult, SelphiError> {
        // Rebuilt on each call, so steps and errors are tracked per run.
        trackingManager = trackingController?.let {
            TrackingManager(it)
        }

        // The step and COMPONENT_STARTED are sent before any check, so each early return below
        // shows up as a started and then stopped component.
        trackingManager?.createStep(trackingStepName, stepId)
        analyticsController?.sendInfo(
            Clock.System.now().toEpochMilliseconds(),
            componentName,
            EventType.COMPONENT_STARTED
        )

        if (AppContext.appId.isEmpty()) return finishWithError(SelphiError.APPLICATION_CONTEXT_ERROR())

        // This null check must come before the `!!` uses that follow.
        if (sdkDataManager == null) return finishWithError(SelphiError.MANAGER_NOT_INITIALIZED())
        if (sdkDataManager!!.license.isEmpty()) return finishWithError(SelphiError.EMPTY_LICENSE())

        val operationError = sdkDataManager!!.checkOperationCreated()
        // A non-null value from checkOperationCreated is the failure detail and is wrapped in the
        // error.
        if (operationError != null) return finishWithError((SelphiError.OPERATION_NOT_CREATED(operationError)))

        val licenseCheckerResult =
            licenseCheckerController.checkComponentLicense(
                "com.zaldedor.selphi_component",
                sdkDataManager!!.license,
                String::class
            )
        // Only the license error's enum name is passed into the Selphi error.
        when (licenseCheckerResult) {
            is LicenseCheckerResult.Error -> return finishWithError(SelphiError.COMPONENT_LICENSE_ERROR(licenseCheckerResult.error.name))
            is LicenseCheckerResult.Success -> {}
        }

        // Null and empty paths are both rejected. Custom views are published only after every
        // check passes, so a failed start leaves the shared holder untouched.
        if (componentData.resourcesPath.isNullOrEmpty()) return finishWithError(SelphiError.RESOURCES_NOT_FOUND())
        SelphiCustomViewsInternal.customViews = customViews

        // The design system gets the app context before the view manager starts drawing.
        DesignContext.set(AppContext.context)
        return try {
            suspendCancellableCoroutine { continuation ->
                fetchDataWithCallback { result ->
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown before the general Exception catch, so cancellation propagates instead of
            // being reported as FETCH_DATA_ERROR.
            throw e
        } catch (e: Exception) {
            // Exceptions thrown while starting the capture become FETCH_DATA_ERROR and go through
            // the normal stopped and tracking path.
            finishWithError(SelphiError.FETCH_DATA_ERROR(e.toString()))
        }
    }
}
