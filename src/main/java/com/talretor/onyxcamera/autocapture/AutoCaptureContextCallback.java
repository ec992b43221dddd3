package com.talretor.onyxcamera.autocapture;

/**
 * Callback notified when the auto capture context changes.
 */
public interface AutoCaptureContextCallback {

    /**
     * @param autoFocusSuccess whether auto focus succeeded
     */
    void onAutoCaptureContextChanged(boolean autoFocusSuccess);

}
