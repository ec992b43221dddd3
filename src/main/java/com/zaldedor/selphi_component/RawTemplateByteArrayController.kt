/*
 * Turns a caller-supplied byte array into a Base64 template once the selphi component license
 * check passes. It uses no tracking or analytics; only sdkDataManager must be set before start.
 */
package com.zaldedor.selphi_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.fphiwidgetcore.WidgetConfiguration
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.selphi_component.data.result.SelphiError
import com.zaldedor.selphi_component.data.result.TemplateResult
import com.zaldedor.selphi_component.utils.toBase64

class RawTemplateByteArrayController(private val byteArray: ByteArray) : IMethodable<SdkResult<TemplateResult, SelphiError>> {
    /**
     * Must be assigned before start, which dereferences it with `!!` and so throws
     * NullPointerException if it is still null.
     */
    override var sdkDataManager: ISdkDataManager? = null
    override var trackingController: ITrackingController? = null
    override var analyticsController: IAnalyticsController? = null
    /**
     * Public and mutable, so a caller can swap the checker before calling start.
     */
    var licenseCheckerController = LicenseCheckerController()

    override suspend fun start(): SdkResult<TemplateResult, SelphiError> {
        val licenseCheckerResult =
            licenseCheckerController.checkComponentLicense(
                "com.zaldedor.selphi_component",
                sdkDataManager!!.license,
                String::class
            )
        when (licenseCheckerResult) {
            is LicenseCheckerResult.Error -> {
                val err = SelphiError.COMPONENT_LICENSE_ERROR(licenseCheckerResult.error.name)
                return SdkResult.Error(error = err)
            }

            is LicenseCheckerResult.Success -> {}
        }

        // A null result from the generator throws here through `!!`, while an empty array is
        // reported as TEMPLATE_ERROR on the next line.
        val templateBytes = WidgetConfiguration.generateTemplateRawFromByteArray(byteArray)!!

        if (templateBytes.isEmpty()) return SdkResult.Error(SelphiError.TEMPLATE_ERROR())
        val templateBase64 = templateBytes.toBase64()
        // A null Base64 conversion is reported with the same TEMPLATE_ERROR as an empty template.
        return if (templateBase64 != null) {
            SdkResult.Success(data = TemplateResult(templateBase64))
        } else {
            SdkResult.Error(SelphiError.TEMPLATE_ERROR())
        }
    }
}
