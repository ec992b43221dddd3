/*
 * Restores an earlier SDK state by passing a stored session id, operation id, operation type and
 * customer id to the data manager's resumeSdk in a single call. The values are fixed at
 * construction, and if no manager is assigned when start runs, nothing happens and no error is
 * reported.
 */
package com.zaldedor.sdk

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.managers.ISdkDataManager

internal class ResumeSdkDataController(
    private val sessionId: String,
    private val operationId: String,
    private val operationType: OperationType,
    private val customerId: String,
) : IMethodable<Unit> {
    override var analyticsController: IAnalyticsController? = null
    override var trackingController: ITrackingController? = null
    override var sdkDataManager: ISdkDataManager? = null

    override suspend fun start() {
        sdkDataManager?.resumeSdk(
            sessionId = sessionId,
            operationId = operationId,
            operationType = operationType,
            customerId = customerId,
        )
    }

}
