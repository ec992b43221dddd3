/*
 * Contract for fetching a license string, implemented by Api.
 */
package com.zaldedor.licensing_component.api

interface IApi {
    suspend fun getLicense(url: String, apiKey: String, appId: String): String
}
