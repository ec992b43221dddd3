package com.zaldedor.tracking.widget.data

/**
 * Represents the credentials supplied by the host application.
 */
sealed class TrackingCredentials {
    /**
     * Credentials represented by an API Key string.
     *
     * @property apiKey The API key.
     */
    data class ApiKey(val apiKey: String) : TrackingCredentials()

    /**
     * Client ID and client secret credentials.
     *
     * @property clientId The client identifier.
     * @property clientSecret The client secret.
     */
    data class ClientCredentials(val clientId: String, val clientSecret: String) : TrackingCredentials()
}
