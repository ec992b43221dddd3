/*
 * Runs the AI OCR flow as a chain of early-exit checks: an app id must be set, a data manager must
 * be assigned, the component license must validate and the network must be reachable before the
 * repository is called. Each failed check returns its own AIOcrError inside SdkResult.Error rather
 * than throwing. With a valid license, start passes the typed AIOcrLicense to getClientModels,
 * which calls the repository with its url, apiKey and tenantId and maps the API outcome onto
 * SdkResult. The sdkDataManager field is null by default, so it must be assigned before start or
 * the call returns MANAGER_NOT_INITIALIZED.
 */
package com.zaldedor.sdk

import com.zaldedor.core.controllers.IAnalyticsController
import com.zaldedor.core.controllers.ITrackingController
import com.zaldedor.core.controllers.base.IMethodable
import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.sdk.model.aiOcr.AIOcrError
import com.zaldedor.sdk.model.aiOcr.AIOcrLicense
import com.zaldedor.sdk.model.aiOcr.AIOcrResult
import com.zaldedor.sdk.process.aiOcr.AIOcrRepository
import com.zaldedor.sdk.process.api.ApiError
import com.zaldedor.sdk.process.api.ApiErrorParser
import com.zaldedor.sdk.process.api.ApiException
import com.zaldedor.sdk.process.api.ApiSuccess
import com.zaldedor.core.managers.AndroidNetworkManager

class AIOcrController : IMethodable<SdkResult<AIOcrResult, AIOcrError>> {
    override var analyticsController: IAnalyticsController? = null
    override var trackingController: ITrackingController? = null
    override var sdkDataManager: ISdkDataManager? = null

    override suspend fun start(): SdkResult<AIOcrResult, AIOcrError> {
        // Checked first, so a missing app id is reported even when the manager is also absent.
        if (AppContext.appId.isEmpty()) {
            return SdkResult.Error(
                AIOcrError.APPLICATION_CONTEXT_ERROR(
                    "APPLICATION_CONTEXT_ERROR",
                )
            )
        }

        if (sdkDataManager == null) {
            return SdkResult.Error(
                AIOcrError.MANAGER_NOT_INITIALIZED(
                    "MANAGER_NOT_INITIALIZED",
                )
            )
        }

        val licenseCheckerController = LicenseCheckerController()

        // The license held by the manager is checked against AIOcrLicense; the null check above is
        // what keeps the !! from throwing.
        when (
            val licenseResult =
                licenseCheckerController.checkComponentLicense(
                    COMPONENT_NAME,
                    sdkDataManager!!.license,
                    AIOcrLicense::class,
                )
        ) {
            is LicenseCheckerResult.Error -> {
                return SdkResult.Error(
                    AIOcrError.LICENSE_ERROR(
                        "LICENSE_ERROR",
                    )
                )
            }

            is LicenseCheckerResult.Success -> {
                val networkManager = AndroidNetworkManager()
                if (!networkManager.isNetworkAvailable()) {
                    return SdkResult.Error(AIOcrError.NETWORK_CONNECTION())
                }

                // The cast relies on the checker returning data of the class that was passed to it
                // above.
                val ocrLicense = licenseResult.data as AIOcrLicense

                return getClientModels(ocrLicense)
            }
        }
    }

    suspend fun getClientModels(license: AIOcrLicense): SdkResult<AIOcrResult, AIOcrError> {
        val repository = AIOcrRepository()

        return when (val apiResult = repository.getClientFlow(license.url, license.apiKey, license.tenantId)) {
            is ApiSuccess -> {
                SdkResult.Success(
                    AIOcrResult(
                        result = apiResult.data as String,
                    )
                )
            }

            is ApiError -> {
                SdkResult.Error(
                    AIOcrError.API_ERROR(
                        ApiErrorParser.mapToCommonError(error = apiResult.code).name,
                    )
                )
            }

            is ApiException -> {
                SdkResult.Error(
                    AIOcrError.API_ERROR(
                        ApiErrorParser.mapToCommonError(error = -1).name,
                    )
                )
            }
        }
    }

    companion object {
        const val COMPONENT_NAME = "com.zaldedor.aiocr_component"
    }
}
