/*
 * Fetches the document template models for a tenant as raw response text, sending the API key and
 * tenant id as headers on the request.
 */
package com.zaldedor.sdk.process.aiOcr

import com.zaldedor.sdk.process.api.httpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get

class AIOcrApi {
    suspend fun getClientModels(baseUrl:String, apiKey: String, tenantId: String): String =
        httpClient.get("$baseUrl/template/documents") {
            addAuthHeaders(apiKey, tenantId)
        }.body<String>()

    private fun HttpRequestBuilder.addAuthHeaders(apiKey: String, tenantId: String) {
        headers.append("api-key",apiKey)
        headers.append("tenant-id",tenantId)
    }
}
