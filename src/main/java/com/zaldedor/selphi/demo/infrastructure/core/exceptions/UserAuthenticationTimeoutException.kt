/*
 * Marker Throwable with no message or cause; only its class distinguishes it.
 */
package com.zaldedor.selphi.demo.infrastructure.core.exceptions

class UserAuthenticationTimeoutException : Throwable()
