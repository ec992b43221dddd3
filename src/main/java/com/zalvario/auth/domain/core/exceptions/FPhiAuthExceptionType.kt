/*
 * Classifies auth failures. HTTP status codes map to categories, while empty-token and
 * JWT-decoding problems are separate values.
 */
package com.zalvario.auth.domain.core.exceptions

enum class FPhiAuthExceptionType {
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    SERVER_ERROR,
    UNKNOWN,
    ACCESS_TOKEN_EMPTY,
    REFRESH_TOKEN_EMPTY,
    JWT_DECODE;

    companion object {
        val map = mapOf(
            400 to BAD_REQUEST,
            401 to UNAUTHORIZED,
            403 to FORBIDDEN,
            404 to NOT_FOUND,
            500 to SERVER_ERROR,
        ).withDefault { UNKNOWN }

        /**
         * Unmapped codes fall back through withDefault, so 418 yields UNKNOWN instead of throwing.
         */
        fun fromCode(errorCode: Int): FPhiAuthExceptionType = map.getValue(errorCode)
    }
}
