/*
 * Returns the operation type currently held by the assigned data manager, read again on each start
 * call; when no manager has been assigned beforehand, the result is null rather than an error.
 */
package com.zaldedor.sdk

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.managers.ISdkDataManager

internal class GetOperationTypeController : IMethodable<OperationType?> {
    override var analyticsController: IAnalyticsController? = null
    override var trackingController: ITrackingController? = null
    override var sdkDataManager: ISdkDataManager? = null

    override suspend fun start(): OperationType? {
        return sdkDataManager?.operationType
    }
}
