/*
 * Serializable customer-id payload; the two-argument constructor fills in the event, so callers
 * pass only type and value.
 */
package com.zaldedor.tracking.widget.model.payloads

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts JSON with those keys missing.
 */
@Serializable
data class CustomerIdPayload(
    override val type: String? = null,
    val event: String? = null,
    val value: String? = null,
) : Payload() {
    // Builds the payload for the "SET_CUSTOMER_ID" event.
    constructor(
        type: String?,
        value: String?
    ) : this(type, "SET_CUSTOMER_ID", value)
}
