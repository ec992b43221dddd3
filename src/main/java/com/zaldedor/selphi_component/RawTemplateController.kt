/*
 * Public entry point that builds a template from an SdkImage. On each call, start creates an
 * InternalRawTemplateController with whatever managers are assigned at that moment and a new
 * LicenseCheckerController, then returns that controller's result.
 */
package com.zaldedor.selphi_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.TemplateResult

class RawTemplateController(private val image: SdkImage) : IMethodable<SdkResult<TemplateResult, SelphiError>> {
    override var sdkDataManager: ISdkDataManager? = null
    override var trackingController: ITrackingController? = null
    override var analyticsController: IAnalyticsController? = null

    override suspend fun start(): SdkResult<TemplateResult, SelphiError> {
        // Properties are read here rather than in the constructor, so values assigned after
        // construction but before start are used.
        val internalRawTemplateController = InternalRawTemplateController(
            image,
            sdkDataManager,
            trackingController,
            analyticsController,
            LicenseCheckerController()
        )
        return internalRawTemplateController.start()
    }
}
