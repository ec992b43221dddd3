/*
 * Base controller contract: tracking, analytics and data-manager references that the caller sets,
 * plus a suspending start that produces a result of type DATA.
 */
package com.zaldedor.core.controllers.base

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.managers.ISdkDataManager

interface IMethodable<DATA> {
    var trackingController: ITrackingController?
    var analyticsController: IAnalyticsController?
    var sdkDataManager: ISdkDataManager?
    suspend fun start(): DATA
}
