/*
 * Sends HTTP requests to a tracking platform whose base address is fixed at construction. Each
 * endpoint path is appended directly to that base, so the base must end with a slash. getToken
 * fetches a client-credentials token. The other calls read their credentials from Api at request
 * time rather than taking them as arguments.
 */
package com.zaldedor.tracking.widget.datasources

import com.zaldedor.tracking.widget.di.Api
import com.zaldedor.tracking.widget.di.KtorClient
import com.zaldedor.tracking.widget.model.AssetResponse
import com.zaldedor.tracking.widget.model.AssetUpload
import com.zaldedor.tracking.widget.model.AuthResponse
import com.zaldedor.tracking.widget.model.TrackingEvent
import com.zaldedor.tracking.widget.model.WorkflowStartResponse
import io.github.aakira.napier.Napier
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.content.ByteArrayContent
import io.ktor.util.encodeBase64
import kotlin.coroutines.cancellation.CancellationException

internal class RestDataSource(private val platformUrl: String) {

    /**
     * The shared client is read on first use, not when the data source is built.
     */
    private val clientLazy by lazy {
        KtorClient.httpClient
    }

    internal suspend fun getToken(tenantId: String): AuthResponse {
        Napier.d { TAG }
        return clientLazy
            .post(platformUrl + "auth/realms/inphinite/protocol/openid-connect/token") {
                // The Basic credential is the Base64 of the UTF-8 bytes of the client secret
                // alone.
                header("Authorization", "Basic ${Api.clientSecret.encodeToByteArray().encodeBase64()}")
                header("scope", "openid")
                header("grant_type", "client_credentials")
                setBody(FormDataContent(Parameters.build {
                    append("grant_type", "client_credentials")
                    append("scope", "openid")
                    // The tenant id goes only in the form-encoded body, not in the headers.
                    append("tenant_id", tenantId)
                }))
            }
            .body<AuthResponse>()
    }

    internal suspend fun postTrackingEvent(event: TrackingEvent?): HttpResponse {
        return clientLazy.post(platformUrl + "api/tracking/events") {
            contentType(ContentType.Application.Json)
            // Each credential header is added only when its value is non-empty, so an unset token
            // or key sends no header at all.
            Api.accessToken.takeIf { it.isNotEmpty() }?.let { token ->
                header("Authorization", "Bearer $token")
            }
            Api.clientKey.takeIf { it.isNotEmpty() }?.let { key ->
                header("x-api-key", key)
            }
            setBody(event)
        }
    }

    /**
     * The empty form from submitForm only sets up a POST; the setBody in the block replaces it
     * with the raw file bytes, and all metadata travels in headers.
     */
    internal suspend fun uploadAsset(upload: AssetUpload): AssetResponse = clientLazy.submitForm(
        url = platformUrl + "api/assets/",
        formParameters = Parameters.Empty
    ) {
        Api.accessToken.takeIf { it.isNotEmpty() }?.let { token ->
            header("Authorization", "Bearer $token")
        }
        Api.clientKey.takeIf { it.isNotEmpty() }?.let { key ->
            header("x-api-key", key)
        }

        header("x-inphinite-asset-type", upload.assetType)
        header("x-inphinite-asset-content-type", upload.contentType)
        header("x-inphinite-event-family", upload.family)
        header("x-inphinite-tenant-id", upload.tenantId)
        header("x-inphinite-event-operation-id", upload.operationId)
        setBody(ByteArrayContent(upload.bytes, ContentType.Application.OctetStream))
    }.body<AssetResponse>()

    internal suspend fun startWorkflow(workflowId: String, body: String): WorkflowStartResponse {
        // Unlike the event and asset calls, this one always appends the API key header, even when
        // it is empty, and sends no bearer token.
        val url = "${platformUrl}workflows/$workflowId/start"
        return clientLazy.post(url) {
            headers {
                append("X-Api-Key", Api.clientKey)
                append("Content-Type", "application/json")
            }
            setBody(body)
        }.body<WorkflowStartResponse>()
    }

    internal suspend fun uploadDirectToPresignedUrl(
        presignedUrl: String,
        bytes: ByteArray?,
        contentType: String
    ): Boolean {
        // Returns true whenever the PUT completes without throwing, since the response status is
        // never read. Any other exception is logged and becomes false.
        return try {
            clientLazy.put(presignedUrl) {
                setBody(bytes)
                headers {
                    append("Content-Type", contentType)
                    append("X-Api-Key", Api.clientKey)
                }
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e("TRACKING: Upload to presigned URL failed: ${e.message}")
            false
        }
    }

    companion object {
        private const val TAG = "TRACKING: Get token"
    }

}
