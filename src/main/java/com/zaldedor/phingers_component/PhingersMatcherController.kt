/*
 * Runs a fingerprint match behind a chain of guard checks and returns the first failure as an
 * error result. The caller must set sdkDataManager before calling start. The license checker and
 * view manager start as fresh instances but can be replaced. start checks the manager, its
 * license, the operation state and the component license, in that order. Only then does it pass
 * the configuration to the view manager's doMatch and wrap its output as success.
 */
package com.zaldedor.phingers_component

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.phingers_component.data.configuration.PhingersMatcherConfigurationData
import com.zaldedor.phingers_component.data.result.PhingersError
import com.zaldedor.phingers_component.data.result.PhingersMatchResult
import com.zaldedor.phingers_component.process.PhingersViewManager

class PhingersMatcherController(private val componentData: PhingersMatcherConfigurationData) : IMethodable<SdkResult<PhingersMatchResult, PhingersError>> {

    override var sdkDataManager: ISdkDataManager? = null
    override var analyticsController: IAnalyticsController? = null
    override var trackingController: ITrackingController? = null
    var licenseCheckerController: LicenseCheckerController = LicenseCheckerController()
    var viewManager: PhingersViewManager = PhingersViewManager()

    override suspend fun start(): SdkResult<PhingersMatchResult, PhingersError> {
        val manager = sdkDataManager ?: return SdkResult.Error(PhingersError.MANAGER_NOT_INITIALIZED())

        if (manager.license.isEmpty()) return SdkResult.Error(PhingersError.EMPTY_LICENSE())

        // A non-null value from checkOperationCreated is taken as the failure reason and wrapped
        // into the error.
        manager.checkOperationCreated()?.let {
            return SdkResult.Error(PhingersError.OPERATION_NOT_CREATED(it))
        }

        // Only an Error from the license check stops the flow; every other result falls through to
        // the match.
        when (val phingersLicenseCheckerResult = licenseCheckerController.checkComponentLicense(
            "com.zaldedor.phingers_component",
            manager.license,
            String::class
        )) {
            is LicenseCheckerResult.Error -> return SdkResult.Error(PhingersError.COMPONENT_LICENSE_ERROR(phingersLicenseCheckerResult.error.name))
            else -> Unit
        }

        val result = viewManager.doMatch(componentData)
        return SdkResult.Success(result)

    }

}
