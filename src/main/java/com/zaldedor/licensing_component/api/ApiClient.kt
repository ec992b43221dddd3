/*
 * Builds the one shared HttpClient that Api uses. Any non-2xx response throws, and each request
 * phase times out after 15 seconds. Traffic is logged at INFO level through Napier, and JSON is
 * read leniently.
 */
package com.zaldedor.licensing_component.api

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

val client = HttpClient {

    // A 4xx response throws ClientRequestException, which LicensingRepository turns into ApiError.
    expectSuccess = true

    install(HttpTimeout) {
        connectTimeoutMillis = 15000L
        requestTimeoutMillis = 15000L
        socketTimeoutMillis = 15000L
    }

    install(Logging) {
        logger = object: Logger {
            override fun log(message: String) {
                Napier.v(message, tag = "Api License")
            }
        }
        level = LogLevel.INFO
    }

    install(ContentNegotiation) {
        json(Json {
            isLenient = true
            // Extra fields in a response are skipped instead of failing decoding.
            ignoreUnknownKeys = true
            explicitNulls = false
            encodeDefaults = true
        })
    }
}
