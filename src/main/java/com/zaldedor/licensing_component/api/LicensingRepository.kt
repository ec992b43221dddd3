/*
 * Wraps Api calls in ApiResult. A body becomes ApiSuccess, a 4xx becomes ApiError carrying its
 * status code, and any other failure becomes ApiException.
 */
package com.zaldedor.licensing_component.api

import com.zaldedor.licensing_component.model.ApiError
import com.zaldedor.licensing_component.model.ApiException
import com.zaldedor.licensing_component.model.ApiResult
import com.zaldedor.licensing_component.model.ApiSuccess
import io.ktor.client.plugins.ClientRequestException
import kotlin.coroutines.cancellation.CancellationException

class LicensingRepository {
    private val api = Api()

    suspend fun getLicense(url: String, apiKey:String, appId:String): ApiResult<String> {
        return try {
            ApiSuccess(api.getLicense(url, apiKey, appId))
        } catch (e: ClientRequestException) {
            ApiError(e.response.status.value)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates and is not reported as
            // ApiException.
            throw e
        } catch (e: Exception) {
            ApiException(e)
        }
    }
}
