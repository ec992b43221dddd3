package com.talretor.onyxcamera.autocapture;

import android.app.Activity;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.tracking.FingerDetections;

/**
 * The TrackingState waits until the finger is stable and auto capture is allowed, then moves to
 * the FocusedState.
 *
 * If the finger detection timeout expires first, it either triggers a capture or sends a
 * NO_FINGERS_DETECTED error, depending on the configuration.
 */
public class TrackingState implements AutoCaptureState {
    /**
     * 0 means the timeout timer has not started; the first frame after creation or a reset starts
     * it.
     */
    private long startTime = 0;

    @Override
    public synchronized void nextPhase(AutoCaptureContext context, FingerDetections fingerTip, Activity activity) {
        if (startTime == 0) {
            startTime = System.nanoTime();
        }

        OnyxConfiguration onyxConfiguration = context.getOnyxConfig();
        boolean shouldAutoFingerCapture = context.getCameraLayoutController().shouldAutoFingerCapture();
        // Stability wins over the timeout, but only while the layout controller allows auto
        // capture.
        if (context.getStabilityDetector().isStable() && shouldAutoFingerCapture) {
            // The finger has been stable for at least the stability threshold
            // so move to the next state.
            moveAutoCaptureStateToFocusedState(context);
        }
        else if (getElapsedTime() >= (onyxConfiguration.fingerDetectionTimeout * 1000L)) {
            // fingerDetectionTimeout is in seconds. For example, 10 means 10000 ms of tracking
            // before this branch runs.
            boolean triggerCaptureOnFingerDetectionTimeout = onyxConfiguration.triggerCaptureOnFingerDetectionTimeout;
            if(triggerCaptureOnFingerDetectionTimeout) {
                // Recorded before the switch so CapturingState can pass it to captureFingerprint.
                context.setCaptureFromFingerDetectionTimeout(true);
                moveAutoCaptureStateToFocusedState(context);
            }
            else {
                String message = activity.getResources().getString(R.string.no_fingers_detected);
                context.sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.NO_FINGERS_DETECTED, message);
                // The timer restarts on the next frame, so the error repeats once per timeout
                // period while no finger is captured.
                timerReset();
            }
        }
    }

    private void moveAutoCaptureStateToFocusedState(AutoCaptureContext context) {
        context.setState(new FocusedState());
        timerReset();
    }

    private long getElapsedTime() {
        return (System.nanoTime() - startTime) / 1000000; // milliseconds
    }

    private void timerReset() {
        startTime = 0;
    }
}
