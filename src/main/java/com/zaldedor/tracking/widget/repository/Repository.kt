/*
 * Wraps each remote call of the REST data source in a result value, logging a tag first and
 * turning thrown exceptions into values. Event sending and asset uploads retry by calling
 * themselves with the attempt count raised by one, for as long as the retry manager agrees. Token
 * and workflow calls make a single attempt. Once retries end, client request failures become
 * ApiError with the exception message, other failures become ApiException, and coroutine
 * cancellation is always rethrown. The presigned upload returns a plain Boolean instead of a
 * result wrapper.
 */
package com.zaldedor.tracking.widget.repository

import com.zaldedor.tracking.widget.datasources.RestDataSource
import com.zaldedor.tracking.widget.managers.RetryManager
import com.zaldedor.tracking.widget.model.ApiError
import com.zaldedor.tracking.widget.model.ApiException
import com.zaldedor.tracking.widget.model.ApiResult
import com.zaldedor.tracking.widget.model.ApiSuccess
import com.zaldedor.tracking.widget.model.AssetResponse
import com.zaldedor.tracking.widget.model.AssetUpload
import com.zaldedor.tracking.widget.model.AuthResponse
import com.zaldedor.tracking.widget.model.Event
import com.zaldedor.tracking.widget.model.TrackingEvent
import com.zaldedor.tracking.widget.model.WorkflowStartResponse

import io.github.aakira.napier.Napier
import io.ktor.client.plugins.ClientRequestException

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class Repository(
    private val dataSource: RestDataSource,
    private val retryManager: RetryManager
) {

    companion object {
        private fun sendEventTag(): String =
            "TRACKING: Send Event"

        private fun uploadAssetTag(): String =
            "TRACKING: Upload asset"

        private fun describePayload(event: Event): String =
            "TRACKING:   - Payload: ${event.payload}"

        private fun getTokenTag(): String =
            "TRACKING: Get token"

        private fun workflowStartTag(workflowId: String): String =
            "TRACKING: Starting workflow with ID $workflowId"

        private fun uploadDirectTag(apiInfoUrl: String, contentType: String): String =
            "TRACKING: uploadDirectToPresignedUrl $apiInfoUrl contentType: $contentType"
    }

    /**
     * Each retry is a recursive call with attemps plus one, so the returned result comes from the
     * last attempt, and the call depth grows with every retry the manager allows.
     */
    suspend fun sendEvent(trackingEvent: TrackingEvent, attemps: Int): ApiResult<Boolean> {
        Napier.d { sendEventTag() }

        // Logs each event's payload separately before the request is sent.
        trackingEvent.events.forEach { event ->
            Napier.d { describePayload(event) }
        }

        return try {
            dataSource.postTrackingEvent(trackingEvent)
            ApiSuccess(true)
        } catch (clientError: ClientRequestException) {
            // Ktor throws ClientRequestException for 4xx responses. It is caught before the
            // general Exception branch, so it maps to ApiError rather than ApiException.
            if (retryManager.needRetry(attemps)) {
                sendEvent(trackingEvent, attemps + 1)
            } else {
                val receivedCode = clientError.response.status.value
                ApiError(clientError.message)
            }
        } catch (cancellation: CancellationException) {
            // CancellationException is itself an Exception, so this branch must come before the
            // general one. Otherwise a cancelled coroutine would be caught there and could go on
            // retrying.
            throw cancellation
        } catch (exception: Exception) {
            // Any other failure, such as a network error, takes the same retry path. For example,
            // starting at 1, if needRetry(1) is true and needRetry(2) is false, the request is
            // sent twice and the second failure is returned.
            if (retryManager.needRetry(attemps)) {
                sendEvent(trackingEvent, attemps + 1)
            } else {
                ApiException(exception)
            }
        }
    }

    /**
     * Follows the same retry scheme as sendEvent, and yields the server's AssetResponse on
     * success.
     */
    suspend fun uploadAsset(assetUpload: AssetUpload, attemps: Int): ApiResult<AssetResponse> {
        Napier.d { uploadAssetTag() }

        return try {
            val assetResponse = dataSource.uploadAsset(assetUpload)
            ApiSuccess(assetResponse)
        } catch (clientError: ClientRequestException) {
            if (retryManager.needRetry(attemps)) {
                uploadAsset(assetUpload, attemps + 1)
            } else {
                val receivedCode = clientError.response.status.value
                ApiError(clientError.message)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            if (retryManager.needRetry(attemps)) {
                uploadAsset(assetUpload, attemps + 1)
            } else {
                ApiException(exception)
            }
        }
    }

    /**
     * Makes a single attempt with no retry; IOException and any other non-client exception both
     * end up as ApiException.
     */
    suspend fun getToken(clientName: String): ApiResult<AuthResponse> {
        Napier.d { getTokenTag() }

        return try {
            val authResponse = dataSource.getToken(clientName)
            ApiSuccess(authResponse)
        } catch (clientError: ClientRequestException) {
            val receivedCode = clientError.response.status.value
            ApiError(clientError.message)
        } catch (exception: IOException) {
            ApiException(exception)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            ApiException(exception)
        }
    }

    suspend fun startWorkflow(
        workflowId: String,
        activationCode: String
    ): ApiResult<WorkflowStartResponse> {
        Napier.d { workflowStartTag(workflowId) }

        return try {
            // activationCode is sent as the request body, and workflowId selects the workflow to
            // start.
            val response = dataSource.startWorkflow(
                workflowId = workflowId,
                body = activationCode
            )
            ApiSuccess(response)
        } catch (clientError: ClientRequestException) {
            val receivedCode = clientError.response.status.value
            ApiError(clientError.message)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            ApiException(exception)
        }
    }

    /**
     * Returns whatever the data source reports for the upload, or false when it throws; no retry
     * is made and the failure is only logged.
     */
    suspend fun uploadDirectToPresignedUrl(
        apiInfoUri: String,
        data: ByteArray,
        contentType: String
    ): Boolean {
        Napier.d { uploadDirectTag(apiInfoUri, contentType) }

        return try {
            dataSource.uploadDirectToPresignedUrl(
                presignedUrl = apiInfoUri,
                bytes = data,
                contentType = contentType
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            Napier.e("TRACKING: Upload to presigned URL failed: ${exception.message}")
            false
        }
    }
}
