package com.zaldedor.selphi.demo.domain.exceptions.networkConnection

/**
 * Extends Throwable rather than IOException, so catch blocks for I/O failures do not see it.
 */
class NetworkConnectionException(message: String? = null, cause: Throwable? = null) : Throwable(message, cause)
