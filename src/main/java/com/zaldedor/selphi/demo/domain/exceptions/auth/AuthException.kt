/*
 * Carries an AuthExceptionType with an optional message and cause, extending Throwable directly.
 */
package com.zaldedor.selphi.demo.domain.exceptions.auth

class AuthException(
    val exceptionType: AuthExceptionType, message: String? = null, cause: Throwable? = null
) : Throwable(message, cause)
