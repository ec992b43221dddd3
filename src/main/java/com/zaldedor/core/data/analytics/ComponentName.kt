/*
 * Enumerates the component identifiers for analytics; constants carry no data, and their
 * declaration order fixes each ordinal value.
 */
package com.zaldedor.core.data.analytics

enum class ComponentName {
    NFC_COMPONENT,
    VOICE_COMPONENT,
    PHACTURA_CAPTURE_COMPONENT,
    QR_CAPTURE_COMPONENT,
    SELPHID_COMPONENT,
    SELPHI_COMPONENT,
    SELPHI_SIGNATURE_COMPONENT,
    VIDEO_ID_SIGNATURE_COMPONENT,
    PHINGERS_COMPONENT,
    PHINGERS_TF_COMPONENT,
    VIDEO_ID_COMPONENT,
    VIDEO_CALL_COMPONENT,
    VIDEO_RECORDING_COMPONENT,
}
