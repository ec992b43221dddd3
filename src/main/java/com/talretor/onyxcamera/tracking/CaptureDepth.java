package com.talretor.onyxcamera.tracking;

public enum CaptureDepth {

    /** Enum for states of finger capture within neural net */
    TOO_FAR,
    CAPTURE,
    TOO_CLOSE,
    /**
     * Returned by getCaptureDepth when no finger is detected.
     */
    BACKGROUND
}
