/*
 * Returns the session id currently held by the assigned data manager each time start runs; if no
 * manager was assigned before the call, start returns null and does nothing else.
 */
package com.zaldedor.sdk

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.managers.ISdkDataManager

internal class GetSessionIdController : IMethodable<String?> {
    override var analyticsController: IAnalyticsController? = null
    override var trackingController: ITrackingController? = null
    override var sdkDataManager: ISdkDataManager? = null

    override suspend fun start(): String? {
        return sdkDataManager?.sessionId
    }
}
