/*
 * Base for flow controllers holding tracking, analytics and data-manager references, all null
 * until assigned. setControllerData copies the current references onto a nested controller, so
 * call it after assigning them; later reassignments here are not passed on.
 */
package com.zaldedor.core.controllers.base

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.managers.ISdkDataManager

abstract class FlowBaseController<DATA> : IFlowable<DATA> {
    override var trackingController: ITrackingController? = null
    override var analyticsController: IAnalyticsController? = null
    override var sdkDataManager: ISdkDataManager? = null

    fun <CONTROLLER> setControllerData(controller: IMethodable<CONTROLLER>){
        controller.analyticsController = analyticsController
        controller.trackingController = trackingController
        controller.sdkDataManager = sdkDataManager
    }
}
