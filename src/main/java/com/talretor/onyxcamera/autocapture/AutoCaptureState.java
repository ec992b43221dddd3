package com.talretor.onyxcamera.autocapture;

import android.app.Activity;

import com.talretor.onyxcamera.tracking.FingerDetections;

/**
 * A state of the auto capture state machine.
 */
public interface AutoCaptureState {

    /**
     * @param context the AutoCaptureContext holding this state
     * @param fingerDetector the latest finger detections
     * @param activity the activity running the capture
     */
    void nextPhase(AutoCaptureContext context, FingerDetections fingerDetector, Activity activity);

}
