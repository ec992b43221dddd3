/*
 * Classifies diagnostic failures: timeout, no network, QR error, outdated app version, or DEFAULT.
 */
package com.zaldedor.selphi.demo.domain.exceptions.diagnostic

enum class DiagnosticExceptionType {
    TIMEOUT, NETWORK_UNAVAILABLE, QR_ERROR, APP_DEPRECATED_VERSION, DEFAULT
}
