package com.zaldedor.sdk.model

/**
 * Errors of the flow and AI OCR services, from the HTTP status (see ApiErrorParser).
 */
enum class ApiCommonError {
    APP_ID_INVALID,
    UNAUTHORIZED,
    APIKEY_FORBIDDEN,
    FLOW_NOT_FOUND,
    FLOW_INTERNAL_SERVER_ERROR,
    UNKNOWN_ERROR
}
