package com.talretor.onyxcamera.ui;

import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.tracking.FingerDetectedCallback;

/**
 * The settings a host can apply to a camera preview before it starts.
 */
public interface OnyxPreview {
    /**
     * Adds a callback to be notified when a finger is detected.
     */
    void addFingerDetectedCallback(FingerDetectedCallback detectedCallback);

    void setPreviewWidth(int previewWidth);

    void setPreviewHeight(int previewHeight);

    void setErrorCallback(OnyxConfiguration.ErrorCallback errorCallback);

    /**
     * Sets how long a finger must stay stable before an auto capture fires.
     */
    void setStabilityThreshold(long stabilityThreshold);
}
