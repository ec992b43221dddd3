/*
 * Records a signature proof result with the time it happened as a Payload variant; the Instant is
 * encoded as an ISO-8601 string.
 */
package com.zaldedor.tracking.widget.model.payloads

import com.zaldedor.tracking.widget.data.SignatureProofResult
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class SignatureProofPayload(
    override val type: String? = null,
    @Serializable(with = InstantIso8601Serializer::class) val timestamp: Instant,
    val result: SignatureProofResult
) : Payload() {
    /**
     * Sets type to "SIGNATURE_PROOF" so that the encoded JSON decodes back into this class.
     */
    constructor(timestamp: Instant, result: SignatureProofResult) : this("SIGNATURE_PROOF", timestamp, result)
}
