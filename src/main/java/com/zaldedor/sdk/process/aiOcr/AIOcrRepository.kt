/*
 * Wraps the models request in an ApiResult: the body on success, the HTTP status and message when
 * the client raises ResponseException, and any other exception wrapped as ApiException.
 */
package com.zaldedor.sdk.process.aiOcr

import com.zaldedor.sdk.process.api.ApiError
import com.zaldedor.sdk.process.api.ApiException
import com.zaldedor.sdk.process.api.ApiResult
import com.zaldedor.sdk.process.api.ApiSuccess
import io.ktor.client.plugins.ResponseException
import kotlin.coroutines.cancellation.CancellationException

class AIOcrRepository {
    private val api = AIOcrApi()

    suspend fun getClientFlow(baseUrl:String, apiKey:String,tenantId:String): ApiResult<String> =
        try {
            val clientModels = api.getClientModels(baseUrl, apiKey,tenantId)
            ApiSuccess(clientModels)
        }catch (re: ResponseException) {
            ApiError<String>(re.response.status.value, re.message)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            ApiException<String>(e)
        }

}
