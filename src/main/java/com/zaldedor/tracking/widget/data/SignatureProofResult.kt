package com.zaldedor.tracking.widget.data

/**
 * Enum class representing the status of signature proofing.
 */
enum class SignatureProofResult {
    /** Signature proofing was successful. */
    SUCCEED,

    /** Signature proofing was cancelled. */
    CANCELLED,

    /** An error occurred during signature proofing. */
    ERROR
}
