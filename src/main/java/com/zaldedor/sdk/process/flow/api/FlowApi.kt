/*
 * Fetches an application or preview flow through the shared httpClient, returning the raw body as
 * a String, with the API key sent in an x-api-key header.
 */
package com.zaldedor.sdk.process.flow.api

import com.zaldedor.sdk.process.api.httpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class FlowApi {

    suspend fun getApplicationFlow(
        baseUrl: String, id: String, apiKey: String
    ): String {
        // baseUrl needs a trailing slash, because nothing is inserted before sdk.
        return httpClient.get("${baseUrl}sdk/application/$id") {
            url {
                headers.append("x-api-key", apiKey)
            }
        }.body()
    }

    suspend fun getFlowPreview(
        baseUrl: String, id: String, apiKey: String
    ): String {
        return httpClient.get("${baseUrl}sdk/preview/$id") {
            url {
                headers.append("x-api-key", apiKey)
            }
        }.body()
    }
}
