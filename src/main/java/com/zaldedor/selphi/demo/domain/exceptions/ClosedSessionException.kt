/*
 * Signals a closed session and, unlike the IOException-based ones, extends Throwable directly.
 */
package com.zaldedor.selphi.demo.domain.exceptions

class ClosedSessionException(message: String? = null, cause: Throwable? = null) : Throwable(message, cause)
