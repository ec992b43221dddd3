/*
 * Performs the capture step of the auto capture machine. On its first call it starts one capture:
 * through a FingerprintCaptureTask fed with the current preview frame when Camera2 preview
 * streaming is configured and the back camera has full support, or through the layout controller
 * otherwise. It then hands over to CapturedState.
 */
package com.talretor.onyxcamera.autocapture;

import android.app.Activity;
import android.util.Log;

import com.talretor.onyxcamera.tracking.FingerDetections;
import com.talretor.onyxcamera.ui.FingerprintCaptureTask;
import com.talretor.onyxcamera.ui.util.Camera2Util;

public class CapturingState implements AutoCaptureState {
    private boolean isTakingPicture = false;

    @Override
    public synchronized void nextPhase(AutoCaptureContext context, FingerDetections fingerTip, Activity activity) {
        Log.d(getClass().getSimpleName(), "Capturing STATE");

        // The flag lets each instance start at most one capture, even if nextPhase reaches the
        // same instance again.
        if (!isTakingPicture) {
            isTakingPicture = true;
            if (context.getOnyxConfig().useCamera2PreviewStreaming
                    && Camera2Util.hasFullSupport(activity, Camera2Util.getCamera2CapableBackFacingCameraId(activity))) {
                context.getOnyxPreviewState().getFingerDetector().quit(); // Stop finger detection before capturing
                FingerprintCaptureTask fingerprintCaptureTask = new FingerprintCaptureTask(context.getCameraLayoutController());
                fingerprintCaptureTask.setLargestPreviewWidth(fingerTip.getLargestPreviewWidth());
                fingerprintCaptureTask.setLargestPreviewHeight(fingerTip.getLargestPreviewHeight());
                fingerprintCaptureTask.setCaptureConfiguration(context.getOnyxConfig());
                fingerprintCaptureTask.setErrorCallback(context.getOnyxPreviewState().getOnyxErrorCallback());
                // The task receives the YUV bytes of the frame whose detections led to capture,
                // wrapped as a single-element array.
                fingerprintCaptureTask.execute(new byte[][]{fingerTip.getYuvData()});
            } else {
                context.getCameraLayoutController().captureFingerprint(context.getIsCaptureFromFingerDetectionTimeout());
            }

            context.setState(new CapturedState());
        }
    }
}
