/*
 * Stores a customer id in the data manager and then passes it to the tracking controller. An empty
 * id is ignored entirely, and each step is skipped when its collaborator has not been assigned.
 */
package com.zaldedor.sdk

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.managers.ISdkDataManager

internal class CustomerIdController(
    internal val customerId: String,
) : IMethodable<Unit> {
    override var analyticsController: IAnalyticsController? = null
    override var trackingController: ITrackingController? = null
    override var sdkDataManager: ISdkDataManager? = null

    override suspend fun start() {
        if (customerId.isNotEmpty()) {
            sdkDataManager?.customerId = customerId
            trackingController?.setCustomerId(customerId)
        }
    }
}
