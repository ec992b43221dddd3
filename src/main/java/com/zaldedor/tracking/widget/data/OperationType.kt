package com.zaldedor.tracking.widget.data

/**
 * Enum class representing the type of operation to be performed.
 */
enum class OperationType {
    /**
     * Represents an onboarding operation.
     */
    ONBOARDING,

    /**
     * Represents an authentication operation.
     */
    AUTHENTICATION
}
