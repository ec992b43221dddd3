/*
 * Carries a numeric code, -1 when none is given, with an optional message and cause.
 */
package com.zaldedor.selphi.demo.domain.exceptions.sdk

import java.io.IOException

class RequestException(
    val code: Int = -1, message: String? = null, cause: Throwable? = null
) : IOException(message, cause)
