package com.talretor.onyxcamera.ui;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.autocapture.AutoCaptureContext;
import com.talretor.onyxcamera.autocapture.AutoCaptureContextCallback;
import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.config.OnyxError;
import com.talretor.onyxcamera.graphql.OnyxSdkMetricInput;
import com.talretor.onyxcamera.graphql.OnyxSdkMetricInputFactory;
import com.talretor.onyxcamera.tracking.AbstractInferenceEngine;
import com.talretor.onyxcamera.tracking.CaptureNet;
import com.talretor.onyxcamera.tracking.InferenceEngine;
import com.talretor.onyxcamera.tracking.QualityNet;
import com.talretor.onyxcamera.ui.reticles.AbstractReticleView;
import com.talretor.onyxcamera.ui.reticles.Reticle;

import java.io.IOException;

/**
 * Hosts the preview TextureView and the shared preview state. Subclasses supply the
 * camera-API-specific behavior.
 */
@SuppressWarnings("deprecation")
public abstract class CameraLayoutController extends FrameLayout {
    /**
     * Milliseconds before the reticle returns to IDLE after a manual focus result.
     */
    private static final long MANUAL_RETICLE_DELAY = 1000;

    // FIXME: Declare these final when migrated
    private Activity activity;
    private InferenceEngine captureNet = null;
    private InferenceEngine qualityNet = null;

    private final OnyxPreviewState onyxPreviewState;

    // NOTE: Flag set when the manualCapture reticle displayed,
    private boolean manualCaptureTriggered = false;

    private boolean isManualFocus;

    /**
     * Written and read through synchronized accessors, and also read by the detector worker
     * thread.
     */
    private volatile OnyxSdkMetricInput onyxSdkMetricInput;

    /**
     * CameraLayoutController constructs captureNet and qualityNet references from
     * inference graphs and initializes onyxPreviewState
     */
    public CameraLayoutController(Activity activity,
                                  AbstractReticleView reticleView,
                                  OnyxConfiguration onyxConfig) {
        super(activity);

        this.setActivity(activity);
        isManualFocus = false;

        // (1) Construct inference engines for fingerprint capture
        IOException modelLoadError = null;
        try {
            // If loading throws, any engine not yet built stays null, and the worker then drops
            // every frame in getCaptureNetOutputs.
            captureNet = new CaptureNet(AbstractInferenceEngine.loadModelFile(getActivity(), R.raw.capturenet));
            qualityNet = new QualityNet(AbstractInferenceEngine.loadModelFile(getActivity(), R.raw.qualitynet));
        } catch (IOException e) {
            e.printStackTrace();
            modelLoadError = e;
        }

        // (2) Initialize OnyxPreviewState and set the textureView and reticleView
        onyxPreviewState = new OnyxPreviewState(this, onyxConfig);
        getOnyxPreviewState().setReticleView(reticleView);
        getOnyxPreviewState().setTextureView(new TextureView(activity));
        if (modelLoadError != null) {
            // The fragment sets the error callback only later, so it is set here for this error.
            getOnyxPreviewState().setErrorCallback(onyxConfig.getErrorCallback());
            sendErrorNotification(
                    OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                    "Unable to read inference graph(s)!",
                    modelLoadError
            );
        }

        // (3) Register the auto capture context and add the textureView to this layout
        AutoCaptureContext autoCaptureContext = getOnyxPreviewState().getAutoCaptureContext();
        // Routes finger detections from the worker's handler into auto capture.
        getOnyxPreviewState().getDetectorHandler().addFingerDetectedCallback(autoCaptureContext);
        this.addView(getOnyxPreviewState().getTextureView());
        // This subclass method runs from within this constructor, before any subclass field
        // initializers have run.
        setCurrentCamera();
    }

    // TODO: Optionally, also call activity.runOnUiThread(callbackFinal) via captureFingerprint
    // TODO: Store livenessScore, etc. as static on the class? Or keep static in Onyx360Utils
    public abstract void captureFingerprint(final boolean autoCapture);

    // TODO: If this function is neeeded, split out the methods in the impl separately
    public void setOptimalModeParameters() {
        // For example, both Camera1 and Camera2 have different implementations for
        // getCapabilities or set/getFocusArea, etc.
    }

    public abstract void releaseCameraSafely();

    protected abstract void setCurrentCamera();

    public abstract void setCameraId(String cameraId);

    public abstract void resumeCamera(boolean isPreviewMode, OnyxConfiguration.ErrorCallback errorCallback);

    public abstract void startPreviewOnTextureView(
            final SurfaceTexture surfaceTexture,
            final int displayRotation,
            final int width,
            final int height
    );

    public abstract int getDisplayOrientation();

    public abstract void stopBackgroundThread();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    // NOTE: Simple, first pass method
    public synchronized void sendErrorNotification(OnyxConfiguration.ErrorCallback.Error error,
                                                   String message, Exception e) {
        if (getOnyxPreviewState().getOnyxErrorCallback() != null) {
            OnyxError onyxError = new OnyxError(error, message, e);
            getOnyxPreviewState().getOnyxErrorCallback().onError(onyxError);
        }
    }

    public synchronized boolean shouldAutoFingerCapture() {
        return getOnyxPreviewState().isShouldAutoCapture();
    }

    // TODO: This is just a semaphore shared between threads. Synchronized or volatile is okay here
    public synchronized void startOneShotAutoFingerCapture() {
        getOnyxPreviewState().setShouldAutoCapture(true);
    }

    public synchronized void stopOneShotAutoFingerCapture() {
        getOnyxPreviewState().setShouldAutoCapture(false);
    }

    // NOTE: Manual mode assumed to be always one shot.
    public void startOneShotManualFingerCapture() {
        // Set manual capture mode when capture requested
        setIsManualFocus(true);
        manualCaptureTriggered = false;

        // Configure reticle to autofocus and schedule delayed intent
        getReticle().onAutoCaptureStateChanged(Reticle.AutoCaptureStateEnum.FOCUSING);
        // Only the first successful focus starts a capture. A failure reports an error instead.
        // Either way, the reticle returns to IDLE after MANUAL_RETICLE_DELAY.
        this.setFocus(new AutoCaptureContextCallback() {
            @Override
            public void onAutoCaptureContextChanged(boolean focused) {
                // Start capture after Autofocus completion
                if (focused && !manualCaptureTriggered) {
                    // Start capture
                    manualCaptureTriggered = true;  // NOTE: Consider anyways once intent called
                    getReticle().onAutoCaptureStateChanged(
                            Reticle.AutoCaptureStateEnum.FOCUSED);
                    captureFingerprint(false);
                } else if (!focused) {
                    // Show focus failure
                    getReticle().onAutoCaptureStateChanged(
                            Reticle.AutoCaptureStateEnum.AUTOFOCUS_FAILED);
                    sendErrorNotification(
                            OnyxConfiguration.ErrorCallback.Error.AUTOFOCUS_FAILURE,
                            activity.getResources().getString(
                                    R.string.focusing_state_hardware_failed),
                            null);
                }

                // Return back to IDLE state
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getReticle().onAutoCaptureStateChanged(
                                Reticle.AutoCaptureStateEnum.IDLE);
                    }
                }, MANUAL_RETICLE_DELAY);
            }
        });
    }

    public Reticle getReticle() {
        return getOnyxPreviewState().getReticleView();
    }

    public OnyxPreviewState getOnyxPreviewState() {
        return onyxPreviewState;
    }

    public void setIsManualFocus(boolean isManualFocus) {
        this.isManualFocus = isManualFocus;
    }

    public abstract void setCameraFocusArea();

    public abstract void setCameraMeteringArea();

    public abstract void setFocus(AutoCaptureContextCallback focused);

    public boolean isManualFocus() {
        return isManualFocus;
    }

    public abstract void setFlashMode(String flashMode);

    public InferenceEngine getCaptureNet() { return captureNet; }

    public InferenceEngine getQualityNet() { return qualityNet; }

    /**
     * Returns null until the first call to setOnyxSdkMetricInputBuilder.
     */
    public synchronized OnyxSdkMetricInput getOnyxSdkMetricInputBuilder() {
        return onyxSdkMetricInput;
    }

    public synchronized void setOnyxSdkMetricInputBuilder(OnyxSdkMetricInput onyxSdkMetricInput) {
       // Stores the factory's result, not the argument itself, so callers must read it back
       // through the getter.
       this.onyxSdkMetricInput = new OnyxSdkMetricInputFactory().getOnyxSdkMetricInput(
                onyxPreviewState.getOnyxConfig(), onyxSdkMetricInput);
    }
}
