package com.zaldedor.phingers_component.model

/**
 * Template format the capture returns for each finger; PhingersManager maps it one to one onto
 * the camera SDK's OnyxConfiguration.FingerprintTemplateType.
 */
enum class FingerprintTemplateType {
    INNOVATRICS,
    ISO,
    NONE
}
