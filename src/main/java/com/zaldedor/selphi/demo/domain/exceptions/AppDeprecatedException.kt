/*
 * Signals an outdated app version as an IOException with an optional message and cause.
 */
package com.zaldedor.selphi.demo.domain.exceptions

import java.io.IOException

class AppDeprecatedException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
