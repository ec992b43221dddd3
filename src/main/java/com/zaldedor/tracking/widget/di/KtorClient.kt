/*
 * Builds one shared Ktor HttpClient when the object is first touched, with logging, JSON content
 * negotiation and 15-second timeouts applied through the configure functions. The init block runs
 * before the httpClient initializer because of declaration order, so the object init message is
 * logged before the client init message. Each log message is checked against the mutable
 * loggingEnabled flag, so logging can be switched at runtime without rebuilding the client.
 */
package com.zaldedor.tracking.widget.di

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeout.HttpTimeoutCapabilityConfiguration as HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation.Config as ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.Logging.Config as LoggingConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object KtorClient {

    var loggingEnabled : Boolean = false

    init {
        Napier.d { ktorInitMessage() }
    }

    fun httpClientInitMessage(): String {
        return "TRACKING: HTTP Client init"
    }

    fun ktorInitMessage(): String {
        return "TRACKING: KtorClient init"
    }

    private fun configureClient(config: HttpClientConfig<*>) {
        Napier.d { httpClientInitMessage() }

        config.install(Logging) { configureLogging(this) }
        config.install(ContentNegotiation) { configureContentNegotiation(this) }
        config.install(HttpTimeout) { configureTimeout(this) }

        // Non-2xx responses make calls throw instead of returning a response.
        config.expectSuccess = true

    }

    fun configureLogging(config: LoggingConfig) {
        // Requests carrying credentials are never written to the log
        config.logger = object : Logger {
            override fun log(message: String) {
                if ( loggingEnabled
                    && !message.contains("Authorization")
                    && !message.contains("grant_type")) {
                    Napier.d(tag = "TRACKING: HTTP Client", message = message)
                }
            }
        }
        config.level = LogLevel.INFO
    }

    fun configureContentNegotiation(config: ContentNegotiationConfig) {
        config.json(Json {
            configureJson(this)
        })
    }

    fun configureJson(builder: JsonBuilder) {
        builder.isLenient = true
        // Extra server fields are skipped rather than failing decoding.
        builder.ignoreUnknownKeys = true
        // Missing nullable fields decode as null, and null properties are left out when encoding.
        builder.explicitNulls = false
        builder.encodeDefaults = true
    }

    fun configureTimeout(config: HttpTimeoutConfig) {
        // Each limit is in milliseconds, so a request, a connect or an idle socket gives up after
        // 15 seconds.
        config.requestTimeoutMillis = 15_000
        config.connectTimeoutMillis = 15_000
        config.socketTimeoutMillis = 15_000
    }

    val httpClient = HttpClient { configureClient(this) }
}
