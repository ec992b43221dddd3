/*
 * Wraps an error category, with an optional message and cause, into a Throwable.
 */
package com.zalvario.auth.domain.core.exceptions

class FPhiAuthException(val exceptionType: FPhiAuthExceptionType, message: String? = null, cause: Throwable? = null): Throwable(message, cause)
