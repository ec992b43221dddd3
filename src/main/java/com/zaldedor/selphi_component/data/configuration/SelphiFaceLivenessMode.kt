package com.zaldedor.selphi_component.data.configuration

/**
 * Liveness check of the capture; DataParser maps each to the widget's WidgetLivenessMode.
 */
enum class SelphiFaceLivenessMode {
    NONE,
    PASSIVE,
    MOVE
}
