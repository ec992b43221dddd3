/*
 * Lists the two kinds of diagnostic screen the UI can show.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic

enum class DiagnosticType {
    APP_DEPRECATED_VERSION,
    NETWORK_ERROR
}
