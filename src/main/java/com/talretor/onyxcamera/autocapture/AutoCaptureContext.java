/*
 * Drives the auto capture state machine. Each set of finger detections arrives through
 * onFingerDetected and first updates the shared StabilityDetector. It is then handed to the
 * current AutoCaptureState, which may replace itself through setState. The states reach the layout
 * controller, configuration, preview state and stability detector through this context. The
 * capture-from-timeout flag carries a decision from tracking to capturing.
 */
package com.talretor.onyxcamera.autocapture;

import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.tracking.FingerDetectedCallback;
import com.talretor.onyxcamera.tracking.FingerDetections;
import com.talretor.onyxcamera.ui.CameraLayoutController;
import com.talretor.onyxcamera.ui.OnyxPreviewState;

/**
 * Holds the current AutoCaptureState and advances it with every set of finger detections.
 */
public class AutoCaptureContext implements FingerDetectedCallback {
    private AutoCaptureState currentState;
    private CameraLayoutController cameraLayoutController;
    private OnyxConfiguration onyxConfiguration;
    private OnyxPreviewState onyxPreviewState;
    private StabilityDetector stabilityDetector;
    /**
     * Set true by TrackingState when the detection timeout expires with capture on timeout
     * enabled; CapturingState passes it to captureFingerprint on its non-Camera2 path.
     */
    private boolean isCaptureFromFingerDetectionTimeout;

    /**
     * @param cameraLayoutController controller of the camera layout associated with this AutoCaptureContext
     */
    public AutoCaptureContext(CameraLayoutController cameraLayoutController, OnyxConfiguration onyxConfiguration, OnyxPreviewState onyxPreviewState) {
        stabilityDetector = new StabilityDetector();
        isCaptureFromFingerDetectionTimeout = false;
        // The machine starts in tracking, whose timer starts on the first frame it receives.
        currentState = new TrackingState();
        this.cameraLayoutController = cameraLayoutController;
        this.onyxConfiguration = onyxConfiguration;
        this.onyxPreviewState = onyxPreviewState;
    }

    public synchronized void setStabilityThreshold(long threshold) {
        stabilityDetector.setStabilityThreshold(threshold);
    }

    public synchronized void setState(AutoCaptureState state) {
        this.currentState = state;
    }

    /**
     * The detector is updated before the state runs so that isStable, read by TrackingState and
     * FocusedState, already reflects this frame. The method is synchronized and Java locks are
     * reentrant, so a state's setState call made inside it completes before the next frame is
     * processed.
     */
    public synchronized void nextPhase(FingerDetections fingerDetections) {
        stabilityDetector.update(fingerDetections);
        currentState.nextPhase(this, fingerDetections, cameraLayoutController.getActivity());
    }

    public synchronized CameraLayoutController getCameraLayoutController() {
        return cameraLayoutController;
    }

    public OnyxConfiguration getOnyxConfig() { return onyxConfiguration; }

    public boolean getIsCaptureFromFingerDetectionTimeout() { return isCaptureFromFingerDetectionTimeout; }

    public void setCaptureFromFingerDetectionTimeout(boolean captureFromFingerDetectionTimeout) {
        isCaptureFromFingerDetectionTimeout = captureFromFingerDetectionTimeout;
    }

    public OnyxPreviewState getOnyxPreviewState() { return onyxPreviewState; }

    public synchronized void sendErrorNotification(OnyxConfiguration.ErrorCallback.Error error, String message) {
        getCameraLayoutController().sendErrorNotification(error, message, null);
    }

    public synchronized StabilityDetector getStabilityDetector() {
        return stabilityDetector;
    }

    @Override
    public synchronized void onFingerDetected(FingerDetections fingerDetections) {
        nextPhase(fingerDetections);
    }
}
