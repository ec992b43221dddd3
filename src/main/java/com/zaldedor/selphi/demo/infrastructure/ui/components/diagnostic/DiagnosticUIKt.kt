/*
 * Maps each diagnostic kind to the resources its screen shows.
 */
@file:JvmName("DiagnosticUIKt")

package com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic

import com.zaldedor.selphi.demo.R

/**
 * No entry passes a button colour, so both screens use the default blue400, and both enum values
 * have content.
 */
val diagnosticTypes = mapOf(
    DiagnosticType.APP_DEPRECATED_VERSION to DiagnosticUI(
        R.string.deprecated_title_text,
        R.string.deprecated_description_text,
        R.drawable.img_diagnostic_deprecated,
        R.string.deprecated_button_text
    ),
    DiagnosticType.NETWORK_ERROR to DiagnosticUI(
        R.string.network_error_title_text,
        R.string.network_error_description_text,
        R.drawable.img_diagnostic_network,
        R.string.network_error_button_text
    )
)
