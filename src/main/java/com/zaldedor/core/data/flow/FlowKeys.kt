/*
 * Names one constant per flow component type, plus EXTERNAL_STEP; ordinals follow declaration
 * order, so reordering the entries changes them.
 */
package com.zaldedor.core.data.flow

enum class FlowKeys {
    NFC_COMPONENT,
    VOICE_COMPONENT,
    PHACTURA_CAPTURE_COMPONENT,
    QR_CAPTURE_COMPONENT,
    SELPHID_COMPONENT,
    SELPHI_COMPONENT,
    SELPHI_SIGNATURE_COMPONENT,
    VIDEO_ID_SIGNATURE_COMPONENT,
    PHINGERS_COMPONENT,
    VIDEO_ID_COMPONENT,
    VIDEO_CALL_COMPONENT,
    EXTERNAL_STEP,
}
