/*
 * Holds a tracking error listener and, when started, hands it to whatever tracking controller was
 * injected into trackingController; with none injected, start does nothing.
 */
package com.zaldedor.tracking_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.tracking.TrackingError
import com.zaldedor.core.managers.ISdkDataManager

class TrackingErrorController (private val trackingError: (TrackingError) -> Unit) : IMethodable<Unit> {
    override var trackingController: ITrackingController? = null
    override var sdkDataManager: ISdkDataManager? = null
    override var analyticsController: IAnalyticsController? = null

    override suspend fun start()  {
        trackingController?.setTrackingError(trackingError)
    }
}
