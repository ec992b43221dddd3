/*
 * Classifies auth failures as HTTP-style statuses, missing access or refresh tokens, or JWT
 * decoding errors.
 */
package com.zaldedor.selphi.demo.domain.exceptions.auth

enum class AuthExceptionType {
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    SERVER_ERROR,
    UNKNOWN,
    ACCESS_TOKEN_EMPTY,
    REFRESH_TOKEN_EMPTY,
    JWT_DECODE,
}
