/*
 * Maps each diagnostic kind to its set of test-tag string resources, keyed by the same enum as the
 * visual content map, so tests can find a screen's elements by looking up its kind.
 */
@file:JvmName("DiagnosticTestTagsKt")

package com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic

import com.zaldedor.selphi.demo.R

/**
 * Both enum values have an entry, so a lookup by DiagnosticType finds tags for either kind.
 */
val diagnosticTestTags = mapOf(
    DiagnosticType.APP_DEPRECATED_VERSION to DiagnosticTestTags(
        R.string.test_deprecated_title_text,
        R.string.test_deprecated_description_text,
        R.string.test_deprecated_image,
        R.string.test_deprecated_button,
        R.string.test_deprecated_logo_image
    ),
    DiagnosticType.NETWORK_ERROR to DiagnosticTestTags(
        R.string.test_network_error_title_text,
        R.string.test_network_error_description_text,
        R.string.test_network_error_image,
        R.string.test_network_error_button,
        R.string.test_network_error_logo_image
    )
)
