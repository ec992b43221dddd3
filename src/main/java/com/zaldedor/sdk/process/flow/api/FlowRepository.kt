/*
 * Wraps the FlowApi calls so callers get an ApiResult instead of exceptions: a body becomes
 * ApiSuccess, a ResponseException becomes ApiError with its status code, and any other failure
 * becomes ApiException, while coroutine cancellation is rethrown.
 */
package com.zaldedor.sdk.process.flow.api

import com.zaldedor.sdk.process.api.ApiError
import com.zaldedor.sdk.process.api.ApiException
import com.zaldedor.sdk.process.api.ApiResult
import com.zaldedor.sdk.process.api.ApiSuccess
import io.github.aakira.napier.Napier
import io.ktor.client.plugins.ResponseException
import kotlin.coroutines.cancellation.CancellationException

class FlowRepository {

    private val api = FlowApi()

    suspend fun getApplicationFlow(
        baseUrl: String, id: String, apiKey: String
    ): ApiResult<String> = try {
        // The API key is kept out of the log
        Napier.d { "TRACKING: Get application flow $baseUrl $id" }
        ApiSuccess(api.getApplicationFlow(baseUrl, id, apiKey))
    } catch (exception: ResponseException) {
        // This catch comes before the general Exception catch, which would otherwise swallow it;
        // for example, a 404 ResponseException yields ApiError(404, message).
        ApiError(exception.response.status.value, exception.message)
    } catch (exception: CancellationException) {
        // Rethrown so cancelling the caller's coroutine still propagates instead of being reported
        // as ApiException.
        throw exception
    } catch (exception: Exception) {
        ApiException(exception)
    }

    suspend fun getFlowPreview(
        baseUrl: String, id: String, apiKey: String
    ): ApiResult<String> = try {
        ApiSuccess(api.getFlowPreview(baseUrl, id, apiKey))
    } catch (exception: ResponseException) {
        ApiError(exception.response.status.value, exception.message)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        ApiException(exception)
    }
}
