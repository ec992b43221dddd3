package com.zaldedor.tracking.widget.data

/**
 * Enum class representing the possible steps in the tracking process of the Widget.
 *
 * These enums correspond to different components.
 */
enum class Step {
    /**
     * The facial component.
     */
    SELPHI_COMPONENT,

    /**
     * The facial ID component.
     */
    SELPHID_COMPONENT,

    /**
     * The Near Field Communication (NFC) component.
     */
    NFC_COMPONENT,

    /**
     * The fingerprint component.
     */
    PHINGERS_COMPONENT,

    /**
     * The video component.
     */
    VIDEO_CALL_COMPONENT,

    /**
     * Video ID component.
     */
    VIDEO_ID_COMPONENT,

    /**
     * Video recording component
     */
    VIDEO_RECORDING_COMPONENT,

    /**
     * Voice self recording component.
     */
    VOICE_COMPONENT,

    /**
     * QR code capture component.
     */
    QR_CAPTURE_COMPONENT,

    /**
     * Phactura component.
     */
    PHACTURA_CAPTURE_COMPONENT
}
