/*
 * Loads the SDK's flow definition list. getFlowData first checks the component license and stores
 * it in the instance, then fetches the flow from the remote repository using the license's url,
 * application id and api key. If that fetch fails, it falls back to a flow.json asset bundled with
 * the app. Both sources go through one lenient JSON parser, and failures come back as FlowError
 * values instead of being thrown. getFlowPreview relies on the stored license, so getFlowData or
 * checkLicense must succeed before it is called.
 */
package com.zaldedor.sdk.process.flow

import com.zaldedor.core.data.AppContext
import com.zaldedor.core.data.SdkResult
import com.zaldedor.core.data.flow.FlowError
import com.zaldedor.core.data.flow.FlowLicense
import com.zaldedor.license_checker_component.LicenseCheckerController
import com.zaldedor.license_checker_component.data.LicenseCheckerResult
import com.zaldedor.sdk.data.FlowData
import com.zaldedor.sdk.model.flow.FlowDataResult
import com.zaldedor.sdk.process.api.ApiError
import com.zaldedor.sdk.process.api.ApiErrorParser
import com.zaldedor.sdk.process.api.ApiException
import com.zaldedor.sdk.process.api.ApiSuccess
import com.zaldedor.sdk.process.flow.api.FlowRepository
import com.zaldedor.core.managers.AndroidNetworkManager

import io.github.aakira.napier.Napier

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal class FlowDataInitializerManager {

    /**
     * Stays null until a license check succeeds. getFlowPreview returns a license error while it
     * is null, and getOnlineFlow dereferences it with !!, so getOnlineFlow is only reached after
     * the assignment in getFlowData.
     */
    private var license: FlowLicense? = null

    suspend fun getFlowData(licencia: String): SdkResult<FlowDataResult, FlowError> {
        val licenseResult = LicenseCheckerController()
            .checkComponentLicense(
                "com.zaldedor.flow_component",
                licencia,
                FlowLicense::class
            )
        if (licenseResult is LicenseCheckerResult.Error) {
            return SdkResult.Error(FlowError.FLOW_LICENSE_ERROR())
        }
        // Only an Error result returns early; any other result is cast to Success and its data is
        // kept for later calls on this instance.
        license = (licenseResult as LicenseCheckerResult.Success<FlowLicense>).data

        val result = getOnlineFlow()
        return when (result) {
            is SdkResult.Success -> {
                Napier.d("FLOW: Get ONLINE DATA Success")
                result
            }
            is SdkResult.Error -> {
                Napier.d("FLOW: ONLINE ERROR: ${result.error}")
                // Fall back to the flow bundled in the app assets
                try {
                    // Read failures here become FLOW_JSON_FILE, while parse failures become
                    // FLOW_JSON_PARSE inside parseFlowJson.
                    val inputStream = AppContext.context.assets.open("flow.json")
                    val bytes = inputStream.bufferedReader().use { it.readText() }
                    Napier.d("FLOW: DATA FROM JSON")
                    parseFlowJson(bytes)
                } catch (e: Exception) {
                    Napier.d("FLOW: ERROR FLOW_JSON_FILE $e")
                    SdkResult.Error(FlowError.FLOW_JSON_FILE())
                }.let { jsonResult ->
                    if (jsonResult is SdkResult.Success) {
                        jsonResult
                    } else {
                        // Any asset failure, whether reading or parsing, is dropped and the
                        // original online error is returned, so the caller still learns why the
                        // network path failed.
                        result
                    }
                }
            }
        }
    }

    /**
     * Unlike getFlowData, this has no asset fallback: a missing license, no network or any API
     * failure is returned directly as an error.
     */
    suspend fun getFlowPreview(flowId: String): SdkResult<FlowDataResult, FlowError> {
        if (license == null) {
            return SdkResult.Error(FlowError.FLOW_LICENSE_ERROR())
        }

        if (!AndroidNetworkManager().isNetworkAvailable()) {
            return SdkResult.Error(FlowError.NETWORK_CONNECTION())
        }

        when (val result = FlowRepository().getFlowPreview(license!!.url, flowId, license!!.apiKey)) {
            is ApiSuccess -> {
                return parseFlowJson(result.data as String)
            }
            is ApiError -> {
                return SdkResult.Error(FlowError.API_ERROR(ApiErrorParser.mapToCommonError(result.code).name))
            }
            is ApiException -> {
                return SdkResult.Error(FlowError.API_ERROR(ApiErrorParser.mapToCommonError(-1).name))
            }
        }
    }

    /**
     * Updates the stored license only on success and returns nothing. On failure it just logs,
     * leaving any previously stored license in place.
     */
    fun checkLicense(license: String) {
        LicenseCheckerController()
            .checkComponentLicense(
                "com.zaldedor.flow_component",
                license,
                FlowLicense::class
            )
            .let { result ->
                when (result) {
                    is LicenseCheckerResult.Error -> {
                        Napier.d { FlowError.FLOW_LICENSE_ERROR().name }
                    }
                    is LicenseCheckerResult.Success -> {
                        this.license = result.data
                    }
                }
            }
    }


    private suspend fun getOnlineFlow(): SdkResult<FlowDataResult, FlowError> {
        Napier.d { onlineFlowLogMessage() }

        if (!AndroidNetworkManager().isNetworkAvailable()) {
            Napier.d { networkErrorMessage() }
            return SdkResult.Error(FlowError.NETWORK_CONNECTION())
        }

        // The repository takes its arguments in the order url, applicationId, apiKey, all taken
        // from the license stored by getFlowData.
        return when (val it = FlowRepository().getApplicationFlow(
            license!!.url, license!!.applicationId, license!!.apiKey
        )) {
            is ApiSuccess -> parseFlowJson(it.data as String)

            is ApiError -> {
                Napier.d { apiErrorMessage(it) }
                SdkResult.Error(FlowError.API_ERROR(ApiErrorParser.mapToCommonError(it.code).name))
            }

            is ApiException -> {
                Napier.d { apiExceptionMessage(it) }
                // An exception carries no response code, so -1 is passed to the error mapper in
                // place of one.
                SdkResult.Error(FlowError.API_ERROR(ApiErrorParser.mapToCommonError(-1).name))
            }
        }
    }



    private fun configureJson(json: JsonBuilder) {
        // Lets the JSON carry fields that FlowData does not declare; without this, such a field
        // would fail decoding.
        json.ignoreUnknownKeys = true
        json.allowTrailingComma = true
    }

    /**
     * Builds a fresh Json instance on each call and expects a top-level JSON array. For example,
     * "[{...},]" decodes into a one-element FlowDataResult thanks to allowTrailingComma, while an
     * object at the top level fails and becomes FLOW_JSON_PARSE.
     */
    private fun parseFlowJson(it: String): SdkResult<FlowDataResult, FlowError> {
        val json = Json {
            configureJson(this)
        }

        return try {
            SdkResult.Success(
                json.decodeFromString<List<FlowData>>(it).let {
                    FlowDataResult(it)
                }
            )
        } catch (e: Exception) {
            Napier.d("FLOW: ERROR FLOW_JSON_PARSE $e")
            SdkResult.Error(FlowError.FLOW_JSON_PARSE())
        }
    }

    private fun networkErrorMessage() = "FLOW: Network error"

    private fun apiErrorMessage(it: ApiError<*>) =
        "FLOW: ApiError: Code: ${it.code} - Message: ${it.message}"

    private fun apiExceptionMessage(it: ApiException<*>) =
        "FLOW: ApiException: ${it.exception}"

    private fun onlineFlowLogMessage() = "FLOW: GET ONLINE FLOW"
}
