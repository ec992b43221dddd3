/*
 * Keeps the shared state of one camera preview and reacts to changes in its TextureView surface.
 * When the surface becomes available, it applies the controller's mode parameters and areas,
 * starts the preview and sets a center-crop transform. It then replaces any finger detector worker
 * with a new one on its own thread. Each worker posts to the single FingerDetectorHandler, where
 * the reticle and finger-detected callbacks are registered. A size change only redoes the
 * transform, and destroying the surface quits the worker. The preview width and height must be set
 * before the surface is available, since the worker and the transform read them at that point.
 */
package com.talretor.onyxcamera.ui;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.autocapture.AutoCaptureContext;
import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.tracking.FingerDetectedCallback;
import com.talretor.onyxcamera.tracking.FingerDetectorHandler;
import com.talretor.onyxcamera.tracking.FingerDetectorWorker;
import com.talretor.onyxcamera.ui.reticles.AbstractReticleView;
import com.talretor.onyxcamera.ui.transforms.CenterCropPreviewToViewTransformFactory;
import com.talretor.onyxcamera.ui.transforms.CenterCropTransformFactory;
import com.talretor.onyxcamera.ui.transforms.TransformFactory;

import org.opencv.core.Size;

import timber.log.Timber;

/**
 * <p>State holder for the camera preview. It holds the objects needed for the layout and
 * implements TextureView.SurfaceTextureListener, so that it can set up the preview transform and
 * the finger detection worker when the state of the underlying surface changes.
 */
public class OnyxPreviewState implements TextureView.SurfaceTextureListener, OnyxPreview {

    private static final String TAG = "OnyxPreviewState";
    /**
     * Created in the constructor with this state object as its third argument;
     * setStabilityThreshold forwards to it.
     */
    private AutoCaptureContext autoCaptureContext;
    // Handles results from the WorkerThread
    private FingerDetectorHandler detectorHandler = new FingerDetectorHandler();
    private CameraLayoutController cameraLayoutController;
    private AbstractReticleView reticleView;
    private TextureView textureView;
    /**
     * Preview size in pixels, 0 until set. The worker always gets width by height, while
     * getTransform swaps the two for a portrait surface.
     */
    private int previewWidth;
    private int previewHeight;
    // Do auto capture or not?
    private volatile boolean shouldAutoCapture = false;
    private OnyxConfiguration onyxConfig = null;
    /**
     * Handles Onyx-originated error callbacks
     */
    private OnyxConfiguration.ErrorCallback onyxErrorCallback;
    /**
     * Handles all errors from the camera
     */
    private Camera.ErrorCallback cameraErrorCallback = new Camera.ErrorCallback() {

        @Override
        public void onError(int error, Camera camera) {
            // The message is the camera_error_code string followed by the numeric error. The same
            // text is logged and sent as CAMERA_FAILURE, so cameraLayoutController must be set and
            // return an activity before the camera reports an error.
            Timber.tag(TAG).e(cameraLayoutController.getActivity().getResources().getString(R.string.camera_error_code) + error);
            cameraLayoutController.sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE, cameraLayoutController.getActivity().getResources().getString(R.string.camera_error_code) + error, null);
        }
    };
    // The worker to pump data through the finger detection.
    private FingerDetectorWorker fingerDetector;

    public void setAutoCaptureContext(final AutoCaptureContext autoCaptureContext) {
        this.autoCaptureContext = autoCaptureContext;
    }

    public void setCameraErrorCallback(final Camera.ErrorCallback cameraErrorCallback) {
        this.cameraErrorCallback = cameraErrorCallback;
    }

    public void setCameraLayoutController(final CameraLayoutController cameraLayoutController) {
        this.cameraLayoutController = cameraLayoutController;
    }

    /**
     * Callbacks added earlier stay on the previous handler. Only workers started after this call
     * output to the new one.
     */
    public void setDetectorHandler(final FingerDetectorHandler detectorHandler) {
        this.detectorHandler = detectorHandler;
    }

    /**
     * Does not quit the worker already held, so a caller replacing a running worker must stop it
     * first, as onSurfaceTextureAvailable does.
     */
    public void setFingerDetector(final FingerDetectorWorker fingerDetector) {
        this.fingerDetector = fingerDetector;
    }

    public void setOnyxConfig(final OnyxConfiguration onyxConfig) {
        this.onyxConfig = onyxConfig;
    }

    public void setOnyxErrorCallback(final OnyxConfiguration.ErrorCallback onyxErrorCallback) {
        this.onyxErrorCallback = onyxErrorCallback;
    }

    @Override
    public void setPreviewHeight(final int previewHeight) {
        this.previewHeight = previewHeight;
    }

    @Override
    public void setPreviewWidth(final int previewWidth) {
        this.previewWidth = previewWidth;
    }

    /**
     * The field is volatile, so a value written here on one thread is seen by reads on other
     * threads.
     */
    public void setShouldAutoCapture(final boolean shouldAutoCapture) {
        this.shouldAutoCapture = shouldAutoCapture;
    }

    public void setTextureView(final TextureView textureView) {
        this.textureView = textureView;
    }

    /**
     * The controller is stored first. AutoCaptureContext is then built from that controller, the
     * configuration and this state object.
     */
    OnyxPreviewState(CameraLayoutController cameraLayoutController, OnyxConfiguration onyxConfiguration) {
        setCameraLayoutController(cameraLayoutController);
        autoCaptureContext = new AutoCaptureContext(cameraLayoutController, onyxConfiguration, this);
        this.onyxConfig = onyxConfiguration;

    }

    public FingerDetectorHandler getDetectorHandler() {
        return detectorHandler;
    }

    public FingerDetectorWorker getFingerDetector() {
        return fingerDetector;
    }

    public AutoCaptureContext getAutoCaptureContext() {
        return autoCaptureContext;
    }

    public AbstractReticleView getReticleView() {
        return reticleView;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public boolean isShouldAutoCapture() {
        return shouldAutoCapture;
    }

    public OnyxConfiguration getOnyxConfig() {
        return onyxConfig;
    }

    public OnyxConfiguration.ErrorCallback getOnyxErrorCallback() {
        return onyxErrorCallback;
    }

    public Camera.ErrorCallback getCameraErrorCallback() {
        return cameraErrorCallback;
    }

    public CameraLayoutController getCameraLayoutController() {
        return cameraLayoutController;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    @Override
    public void addFingerDetectedCallback(FingerDetectedCallback detectedCallback) {
        // The callback goes to the handler that is current at call time, which every later worker
        // outputs to unless setDetectorHandler replaces it.
        getDetectorHandler().addFingerDetectedCallback(detectedCallback);
    }

    @Override
    public void setStabilityThreshold(long stabilityThreshold) {
        getAutoCaptureContext().setStabilityThreshold(stabilityThreshold);
    }

    @Override
    public void setErrorCallback(OnyxConfiguration.ErrorCallback errorCallback) {
        setOnyxErrorCallback(errorCallback);
    }

    /**
     * Handles the needed behavior to stop the worker thread.
     */
    private void stopWorkerThread() {
        // Does nothing before the first surface is available. Otherwise the field keeps pointing
        // at the quit worker until the next onSurfaceTextureAvailable replaces it.
        if (getFingerDetector() != null) {
            // Ask the worker thread to stop doing things.
            getFingerDetector().quit();
        }
    }

    private TransformFactory createTransformFactory() {
        return new CenterCropTransformFactory();
    }

    private Matrix createFingerLocationTransform() {
        // Maps preview coordinates to the texture view's size using the current display
        // orientation. Unlike getTransform, it never swaps the preview width and height.
        return new CenterCropPreviewToViewTransformFactory(getCameraLayoutController().getDisplayOrientation())
                .makeTransform(getTextureView().getWidth(), getTextureView().getHeight(), this.previewWidth, this.previewHeight);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Mode parameters and camera areas are applied before the preview starts. setCameraAreas
        // does nothing in this class.
        getCameraLayoutController().setOptimalModeParameters();
        setCameraAreas();
        getCameraLayoutController().startPreviewOnTextureView(surface, width, height, getCameraLayoutController().getDisplayOrientation());
        // Set the transform for the texture view.
        Matrix matrix = getTransform(width, height);
        // The surface size only decides between landscape and portrait; the matrix is built from
        // the view's current width and height.
        getTextureView().setTransform(matrix);
        // Stop any running worker before starting a new one
        stopWorkerThread();
        // The old worker is quit first so that only one worker feeds the shared handler. The new
        // one takes the unswapped preview size and runs on a new thread named
        // FingerDetectorWorker.
        setFingerDetector(new FingerDetectorWorker(cameraLayoutController, new Size(previewWidth, previewHeight)));
        // Give it our single handler.
        getFingerDetector().setOutputHandler(getDetectorHandler());
        // Make a new thread
        new Thread(getFingerDetector(), "FingerDetectorWorker").start();
    }

    // Transform for a preview size differing from the layout size
    private Matrix getTransform(int width, int height) {
        // For example, with a 1920x1080 preview, a portrait 1080x1920 surface passes 1080x1920 as
        // the preview size, and a landscape 1920x1080 surface passes 1920x1080.
        TransformFactory transformFactory = createTransformFactory();
        // Load the transform, with image being forcibly rotated to the orientation of the view.
        if (width > height) {
            // In landscape...
            return transformFactory.makeTransform(getTextureView().getWidth(), getTextureView().getHeight(), previewWidth, previewHeight);
        } else
            // In portrait...
            return transformFactory.makeTransform(getTextureView().getWidth(), getTextureView().getHeight(), previewHeight, previewWidth);
    }

    void setReticleView(AbstractReticleView reticleView) {
        // The old reticle is not removed from the handler, so calling this twice leaves both views
        // registered.
        this.reticleView = reticleView;
        // Add listener to put on screen visual of finger detection
        getDetectorHandler().addFingerDetectedCallback(this.reticleView);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // We simply stop the worker thread here.
        stopWorkerThread();
        // Returning false means the TextureView does not release the SurfaceTexture itself; its
        // release is left to the client.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only the transform is updated. The running worker keeps the preview size it was created
        // with.
        Matrix matrix = getTransform(width, height);
        getTextureView().setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Called before each preview start; it is empty here, so no camera areas are set by this
     * class.
     */
    void setCameraAreas(){ }

}
