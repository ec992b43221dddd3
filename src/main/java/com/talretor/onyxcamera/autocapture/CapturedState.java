package com.talretor.onyxcamera.autocapture;

import android.app.Activity;
import android.util.Log;

import com.talretor.onyxcamera.tracking.FingerDetections;
import com.talretor.onyxcamera.ui.reticles.Reticle;

/**
 * The CapturedState sets the reticle back to idle after a capture and returns to the TrackingState.
 */
public class CapturedState implements AutoCaptureState {

    /**
     * Runs on the first frame after a capture was started. Creating a new TrackingState also
     * starts a fresh detection timeout on its first frame.
     */
    @Override
    public void nextPhase(AutoCaptureContext context, FingerDetections fingerTip, Activity activity) {
        Log.d(getClass().getSimpleName(), "Captured STATE");
        context.getCameraLayoutController().getReticle().onAutoCaptureStateChanged(Reticle.AutoCaptureStateEnum.IDLE);
        context.setState(new TrackingState());
    }
}
