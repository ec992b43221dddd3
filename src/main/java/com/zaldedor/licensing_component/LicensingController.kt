/*
 * Runs one license check for a package name and returns a LicensingResult. After logging component
 * info, it fails fast on no network (-3) or an empty package name (-2), then asks the repository
 * for the license at the configured URL with the API key. API errors pass their code to
 * ErrorParser, exceptions pass -1 (an unknown error), and success wraps the returned data.
 */
package com.zaldedor.licensing_component

import com.zaldedor.licensing_component.api.LicensingRepository
import com.zaldedor.licensing_component.data.configuration.LicensingData
import com.zaldedor.licensing_component.data.result.LicensingResult
import com.zaldedor.licensing_component.managers.getNetworkManager
import com.zaldedor.licensing_component.model.ApiError
import com.zaldedor.licensing_component.model.ApiException
import com.zaldedor.licensing_component.model.ApiSuccess

import io.github.aakira.napier.Napier

class LicensingController(
    private val packageName: String,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun start(
        componentData: LicensingData,
        application: Any?,
    ): LicensingResult {
        printComponentInfo()

        // Runs before the package check, so when both fail the network error is returned.
        if (getNetworkManager().isNetworkAvailable(application).not()) {
            return ErrorParser.getLicensingResult(-3)
        }

        if (packageName.isEmpty()) {
            return ErrorParser.getLicensingResult(-2)
        }

        // Call to the API
        return when (
            val result =
                LicensingRepository().getLicense(
                    componentData.url,
                    componentData.apiKey,
                    packageName,
                )
        ) {
            is ApiError -> ErrorParser.getLicensingResult(result.code)
            is ApiException -> ErrorParser.getLicensingResult(-1)
            is ApiSuccess -> LicensingResult.Success(result.data)
        }
    }

    /**
     * Logs the platform name plus BuildKonfig's library name and version at debug level.
     */
    private fun printComponentInfo() {
        Napier.d(
            message =
            """
            
            COMPONENT INFO (${getPlatform().name}): 
            Component name: ${BuildKonfig.LIBRARY_NAME} 
            Component version: ${BuildKonfig.LIBRARY_VERSION}""".trimIndent(),
        )
    }
}
