package com.talretor.onyxcamera.tracking;

/**
 * Callback interface used to detect fingerpresses
 */
public interface FingerDetectedCallback {

    /**
     * This is called when a finger has been detected inside the viewfinder
     * @param fingerTip - {@link FingerDetections} will provide information about the detected fingers.
     */
    void onFingerDetected(FingerDetections fingerTip);

}
