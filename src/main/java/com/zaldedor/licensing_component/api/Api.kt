/*
 * Implements IApi by sending a GET through the shared client and returning the response body as a
 * string.
 */
package com.zaldedor.licensing_component.api

import com.zaldedor.licensing_component.getPlatform
import io.ktor.client.call.body
import io.ktor.client.request.get

class Api : IApi {
    override suspend fun getLicense(url: String, apiKey: String, appId: String): String {
        return client.get(url) {
            url {
                headers.append("x-api-key", apiKey)
                // The app id goes under a header whose name depends on the platform.
                headers.append(getPlatform().bundleHeader, appId)
            }
        }.body()
    }
}
