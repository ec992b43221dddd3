/*
 * Turns an SdkImage into a Base64 raw template after a chain of guards. The app id, data manager,
 * license text, created operation and component license must all pass, in that order, before any
 * template work starts. Each failed guard, an empty template or a failed Base64 encoding yields a
 * SelphiError; only a non-empty encoded template yields Success.
 */
package com.zaldedor.selphi_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkImage
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.fphiwidgetcore.WidgetConfiguration
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.TemplateResult
import com.zaldedor.selphi_component.utils.imageToTokenizeToBytes
import com.zaldedor.selphi_component.utils.toBase64

class InternalRawTemplateController(
    private val image: SdkImage,
    override var sdkDataManager: ISdkDataManager? = null,
    override var trackingController: ITrackingController? = null,
    override var analyticsController: IAnalyticsController? = null,
    var licenseCheckerController: LicenseCheckerController = LicenseCheckerController()
): IMethodable<SdkResult<TemplateResult, SelphiError>> {
    override suspend fun start(): SdkResult<TemplateResult, SelphiError> {

        if(AppContext.appId.isEmpty()) {
            return SdkResult.Error(SelphiError.APPLICATION_CONTEXT_ERROR())
        }

        val manager = sdkDataManager ?: return SdkResult.Error(SelphiError.MANAGER_NOT_INITIALIZED())

        if(manager.license.isEmpty())
            return SdkResult.Error(SelphiError.EMPTY_LICENSE())

        // A non-null value from checkOperationCreated ends start with OPERATION_NOT_CREATED
        // wrapping that value; null lets it continue.
        manager.checkOperationCreated()?.let {
            return SdkResult.Error(SelphiError.OPERATION_NOT_CREATED(it))
        }

        // The license is checked against this package's component id; an Error result is reported
        // as INITIALIZATION_ERROR carrying the error's name.
        val checkLicenseResult = licenseCheckerController.checkComponentLicense(
            "com.zaldedor.selphi_component",
            manager.license,
            String::class
        )

        if(checkLicenseResult is LicenseCheckerResult.Error){
            return SdkResult.Error(SelphiError.INITIALIZATION_ERROR(checkLicenseResult.error.name))
        }

        val template = WidgetConfiguration.generateTemplateRawFromByteArray(image.imageToTokenizeToBytes())!!

        if(template.isEmpty()) return SdkResult.Error(SelphiError.TEMPLATE_ERROR())

        // A null from toBase64 also yields TEMPLATE_ERROR, so callers cannot tell it apart from an
        // empty template.
        return template.toBase64()?.let { SdkResult.Success(TemplateResult(templateBase64 = it)) } ?: SdkResult.Error(SelphiError.TEMPLATE_ERROR())
    }
}
