/*
 * This is the public entry point. Callers set the analytics, data manager and tracking controllers
 * on its properties after construction, then call start. Each start logs the component info and
 * passes the values current at that moment to a new InternalPhingersController.
 */
package com.zaldedor.phingers_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.phingers_component.data.configuration.PhingersConfigurationData
import com.zaldedor.phingers_component.data.configuration.custom.PhingersCustomViews
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.data.result.PhingersResult

import io.github.aakira.napier.Napier

class PhingersController(
    private val componentData: PhingersConfigurationData,
    private val customViews: PhingersCustomViews? = null
): IMethodable<SdkResult<PhingersResult, PhingersError>> {

    override var analyticsController: IAnalyticsController? = null
    override var sdkDataManager: ISdkDataManager? = null
    override var trackingController: ITrackingController? = null

    /**
     * Logs the component name and versions at debug level, once per start call.
     */
    private fun printComponentInfo() {
        Napier.d(
            "\nCOMPONENT INFO: \nComponent name: phingers_component \nComponent version: 2.3.0-SNAPSHOT \nWidget version: 8.4.1"
        )
    }

    /**
     * Builds a new internal controller on every call, so each run gets its own tracking manager
     * and view manager. stepId stays at its default of null.
     */
    override suspend fun start(): SdkResult<PhingersResult, PhingersError> {
        printComponentInfo()
        return InternalPhingersController(componentData, customViews, sdkDataManager, trackingController, analyticsController).start()
    }
}
