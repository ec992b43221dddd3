/*
 * Public entry point for the face capture component. start logs fixed component and widget info,
 * then builds a new InternalSelphiController from the caller's configuration, custom views and
 * currently assigned managers, with a fixed tracking step name and component name, and returns its
 * result.
 */
package com.zaldedor.selphi_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.analytics.ComponentName
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.selphi_component.data.configuration.SelphiConfigurationData
import com.zaldedor.selphi_component.data.configuration.custom.SelphiCustomViews
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.SelphiResult

import io.github.aakira.napier.Napier

class SelphiController(
    private val componentData: SelphiConfigurationData,
    private val customViews: SelphiCustomViews? = null
) : IMethodable<SdkResult<SelphiResult, SelphiError>> {
    /**
     * Set by the caller before start; their values are copied into the internal controller when
     * start runs.
     */
    override var sdkDataManager: ISdkDataManager? = null
    override var trackingController: ITrackingController? = null
    override var analyticsController: IAnalyticsController? = null

    //------------------------------------------------------------------------------------------------------------------------------
    @Suppress("MemberVisibilityCanBePrivate")
    private fun printComponentInfo() {
        // Debug log with fixed text; it reads nothing from the configuration.
        Napier.d(
            "SELPHI: \nCOMPONENT INFO: \nComponent name: selphi_component \nComponent version: 2.3.0-SNAPSHOT \nWidget name: selphi \nWidget version: 5.17.1"
        )
    }

    //------------------------------------------------------------------------------------------------------------------------------
    override suspend fun start(): SdkResult<SelphiResult, SelphiError> {
        printComponentInfo()

        // A new internal controller per call keeps tracking state separate between runs. stepId,
        // the view manager and the license checker use their default values.
        return InternalSelphiController(
            componentData = componentData,
            customViews = customViews,
            sdkDataManager = sdkDataManager,
            trackingController = trackingController,
            analyticsController = analyticsController,
            trackingStepName = "SELPHI_WIDGET",
            componentName = ComponentName.SELPHI_COMPONENT
        ).start()
    }
}
