/*
 * Holds tracking identifiers, credentials and endpoint paths as one mutable serializable record
 * that other code fills in and reads.
 */
package com.zaldedor.tracking.widget.data

import kotlinx.serialization.Serializable

/**
 * Serialized field names match the property names exactly, and on decoding only the three endpoint
 * paths, which have defaults, may be absent.
 */
@Serializable
data class ExtraData(
    var family: String,
    var operationId: String,
    var sessionId: String,
    var ZALDEDOR_SELPHID_TRACKING_URL_KEY: String,
    var ZALDEDOR_SELPHID_TRACKING_USER_KEY: String,
    var ZALDEDOR_SELPHID_TRACKING_API_KEY: String,
    var ZALDEDOR_SELPHID_TRACKING_PASSWORD_KEY: String,
    var ZALDEDOR_SELPHID_TRACKING_ASSETS_ENDPOINT: String = "/api/assets/",
    var ZALDEDOR_SELPHID_TRACKING_EVENTS_ENDPOINT: String = "/api/tracking/events",
    var ZALDEDOR_SELPHID_TRACKING_AUTH_ENDPOINT: String = "/auth/realms/inphinite/protocol/openid-connect/token",
    var ZALDEDOR_SELPHID_TRACKING_TENANT_UUID: String
)
