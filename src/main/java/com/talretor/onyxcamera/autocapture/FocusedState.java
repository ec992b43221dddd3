package com.talretor.onyxcamera.autocapture;

import android.app.Activity;

import com.talretor.onyxcamera.tracking.FingerDetections;
import com.talretor.onyxcamera.ui.reticles.Reticle;

import timber.log.Timber;

/**
 * FocusedState shows the FOCUSED reticle and moves on to capturing when the finger is stable or
 * when capture is triggered on finger detection timeout; otherwise it returns to tracking.
 */
public class FocusedState implements AutoCaptureState {

    /**
     * @param context is the Onyx AutoCaptureContext
     * @param detections is the latest set of finger detections
     */
    @Override
    public synchronized void nextPhase(AutoCaptureContext context, FingerDetections detections, Activity activity) {
        // Read once, so the log line and the decision use the same value.
        boolean isStable = context.getStabilityDetector().isStable();

        Timber.tag(getClass().getSimpleName()).i("Focused STATE " + isStable + " " + detections.getBestFingerQuality());

        boolean triggerCaptureOnFingerDetectionTimeout = context.getOnyxConfig().triggerCaptureOnFingerDetectionTimeout;
        // With this option set, a capture follows even when the finger is not stable.
        if(triggerCaptureOnFingerDetectionTimeout) {
            setAutoCaptureStateToCapturingState(context);
        }
        else {
            if (isStable) {
                setAutoCaptureStateToCapturingState(context);
            } else {
                // Returns to tracking with a fresh timeout. The stability detector is not reset.
                context.setState(new TrackingState());
            }
        }
    }

    /**
     * The reticle shows FOCUSED and one-shot auto capture stops before CapturingState is set. The
     * capture itself happens on the next frame.
     */
    private void setAutoCaptureStateToCapturingState(AutoCaptureContext context) {
        context.getCameraLayoutController().getReticle().onAutoCaptureStateChanged(Reticle.AutoCaptureStateEnum.FOCUSED);
        context.getCameraLayoutController().stopOneShotAutoFingerCapture();
        context.setState(new CapturingState());
    }
}
