package com.zaldedor.selphi_component.data.configuration

/**
 * Preferred camera; any value other than FRONT selects the back camera.
 */
enum class SelphiCamera {
    FRONT,
    BACK
}
