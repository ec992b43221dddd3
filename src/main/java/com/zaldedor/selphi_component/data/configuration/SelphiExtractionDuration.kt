package com.zaldedor.selphi_component.data.configuration

/**
 * How long the extraction runs; DataParser maps each to FPhiWidgetExtractionDuration.
 */
enum class SelphiExtractionDuration {
    SHORT,
    MEDIUM,
    LONG
}
