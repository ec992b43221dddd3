/*
 * Turns a caught throwable into the diagnostic screen kind that should be shown for it.
 */
@file:JvmName("DiagnosticTypeMapperKt")

package com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic

import com.zaldedor.selphi.demo.domain.exceptions.AppDeprecatedException
import com.zaldedor.selphi.demo.domain.exceptions.networkConnection.NetworkConnectionException
import java.net.UnknownHostException

fun Throwable.toDiagnosticType(): DiagnosticType {
    // Branches are checked in order, so a subclass matches its first listed type.
    return when (this) {
        is AppDeprecatedException -> {
            DiagnosticType.APP_DEPRECATED_VERSION
        }

        is NetworkConnectionException -> {
            DiagnosticType.NETWORK_ERROR
        }

        is UnknownHostException -> {
            // A host name that cannot be resolved, as when the device is offline, is shown as a
            // network error.
            DiagnosticType.NETWORK_ERROR
        }

        else -> {
            // Any other throwable falls back to the deprecated-version screen.
            DiagnosticType.APP_DEPRECATED_VERSION
        }
    }
}
