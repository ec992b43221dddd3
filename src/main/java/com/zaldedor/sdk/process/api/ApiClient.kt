/*
 * Builds one shared Ktor HttpClient, with each plugin's setup in its own extension function.
 * configureClient installs timeouts, logging routed to Napier and JSON content negotiation, and
 * configureContentNegotiation builds its Json from configureJson.
 */
package com.zaldedor.sdk.process.api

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

val httpClient = HttpClient { configureClient() }

fun HttpClientConfig<*>.configureClient() {
    // With expectSuccess on, non-2xx responses throw a ResponseException instead of returning
    // normally.
    expectSuccess = true
    install(HttpTimeout, HttpTimeoutConfig::configureTimeouts)
    install(Logging, LoggingConfig::configureLogging)
    install(ContentNegotiation, ContentNegotiationConfig::configureContentNegotiation)
}

fun HttpTimeoutConfig.configureTimeouts() {
    // One 15-second value applies to connecting, to the whole request and to socket inactivity.
    val timeoutMillis = 15_000L
    connectTimeoutMillis = timeoutMillis
    requestTimeoutMillis = timeoutMillis
    socketTimeoutMillis = timeoutMillis
}

fun LoggingConfig.configureLogging() {
    logger = object : Logger {
        override fun log(message: String) {
            Napier.d(tag = "SDK Client", message = message)
        }
    }
    level = LogLevel.INFO
}

fun ContentNegotiationConfig.configureContentNegotiation() {
    json(Json(builderAction = JsonBuilder::configureJson))
}

/**
 * Decoding tolerates malformed-ish input and unknown keys. Null properties are left out of encoded
 * output, but default values are written.
 */
fun JsonBuilder.configureJson() {
    isLenient = true
    ignoreUnknownKeys = true
    explicitNulls = false
    encodeDefaults = true
}
