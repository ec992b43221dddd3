package com.zaldedor.phingers_component.data.configuration.custom

/**
 * Centraliza todas las vistas personalizadas del flujo PhFingers.
 */
data class PhingersCustomViews(
    val previousTip: IPhingersPreviousTipView? = null,
    val errorDiagnostic: IPhingersErrorDiagnosticView? = null
)
