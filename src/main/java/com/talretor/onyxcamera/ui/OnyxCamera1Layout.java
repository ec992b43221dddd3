/*
 * Drives a camera through the android.hardware.Camera API for fingerprint capture. It picks a
 * back-facing camera, opens it in resumeCamera, and configures flash, picture size, preview size
 * and format. It then starts the preview on the shared preview state's texture view, sets focus
 * and metering areas on request, and releases the camera in releaseCameraSafely. Preview frames go
 * from the camera to the finger detector held by the shared preview state. A taken JPEG goes to a
 * FingerprintCaptureTask along with the capture configuration and error callback. Camera access
 * goes through mCamera, so resumeCamera must run first; the focus, metering, capture, flash,
 * preview and release methods check it for null and skip their camera work without it.
 */
package com.talretor.onyxcamera.ui;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.autocapture.AutoCaptureContextCallback;
import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.config.OnyxError;
import com.talretor.onyxcamera.ui.areagenerators.AreaGenerator;
import com.talretor.onyxcamera.ui.areagenerators.CenterAreaGenerator;
import com.talretor.onyxcamera.ui.reticles.AbstractReticleView;
import com.talretor.onyxcamera.ui.util.Util;
import com.talretor.onyxcamera.util.CaptureAnimationCallbackUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * This class contains all the Camera 1 Layout controls
 */
class OnyxCamera1Layout extends CameraLayoutController {
    private static final String TAG = OnyxCamera1Layout.class.getSimpleName();
    /**
     * Landscape preview size limits (width wider than height).
     */
    private static final int MAX_PREVIEW_WIDTH = 1280;
    private static final int MAX_PREVIEW_HEIGHT = 720;

    /**
     * Holds this controller so the anonymous picture callback in captureFingerprint can pass it to
     * FingerprintCaptureTask, because inside that callback this refers to the callback object.
     */
    private CameraLayoutController mSelf = this;
    /**
     * Null until resumeCamera opens a camera, and null again after releaseCameraSafely.
     */
    private Camera mCamera;
    /**
     * Index passed to Camera.open; setCurrentCamera or setCameraId sets it, otherwise the int
     * default 0 is opened.
     */
    private int mCameraId;
    private boolean safeToTakePicture = false;
    private OnyxConfiguration onyxConfig;
    /**
     * Chosen by setOptimalPictureSize from the supported picture sizes and applied as the camera's
     * picture size.
     */
    private Camera.Size mMaxPictureSize;

    private Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    /**
     * Receives each preview frame as an NV21 byte array, the format setOptimalPreviewSettings
     * selects, and forwards it to the finger detector when one is installed; frames that arrive
     * without a detector are dropped.
     */
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            if (getOnyxPreviewState().getFingerDetector() != null) {
                getOnyxPreviewState().getFingerDetector().executeFingerDetector(bytes);
            }
        }
    };

    OnyxCamera1Layout(Activity onyxFragmentActivity, AbstractReticleView reticleView, OnyxConfiguration onyxConfig) {
        super(onyxFragmentActivity, reticleView, onyxConfig);
        this.onyxConfig = onyxConfig;
    }

    /**
     * Writes the whole byte array to the given file; failing to open the file and failing while
     * writing are each rethrown as an unchecked RuntimeException naming the file.
     */
    private static void dumpFile(File fileName, byte[] data) {
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(fileName);
        } catch (IOException ioe) {
            throw new RuntimeException("Unable to create output file " + fileName, ioe);
        }
        try {
            outStream.write(data);
            outStream.close();
        } catch (IOException ioe) {
            throw new RuntimeException("failed writing data to file " + fileName, ioe);
        }
    }

    @Override
    protected void setCurrentCamera() {
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        // The loop does not stop at the first match, so the last back-facing index wins: with
        // cameras 0 back, 1 front, 2 back, the id becomes 2; with no back camera the id is left as
        // it was.
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                setCameraId(String.valueOf(i));
            }
        }
    }

    @Override
    public void setCameraId(String cameraId) {
        // Parses the id as a decimal integer, so "1" becomes 1 and a non-numeric id throws
        // NumberFormatException.
        this.mCameraId = Integer.valueOf(cameraId);
    }

    @Override
    public void resumeCamera(boolean isStartAutoCapture, OnyxConfiguration.ErrorCallback errorCallback) {
        try {
            // Opening, flash setup and the full setup in setCamera share one try block, so any
            // failure among them is reported once as CAMERA_FAILURE, and is dropped when the error
            // callback is null.
            mCamera = Camera.open(mCameraId);
            String flashMode = getOnyxPreviewState().getOnyxConfig().useFlash() ? Camera.Parameters.FLASH_MODE_TORCH :
                    Camera.Parameters.FLASH_MODE_OFF;
            // Flash is applied after Camera.open has assigned mCamera, because setFlashMode reads
            // mCamera; torch keeps the light on for the whole preview when the configuration asks
            // for flash.
            setFlashMode(flashMode);
            setCamera(mCamera);
            // One-shot auto capture begins only after the camera is configured and the preview has
            // started or is waiting for its texture.
            if (isStartAutoCapture) {
                startOneShotAutoFingerCapture();
            }
        } catch (Exception e) {
            if (errorCallback != null) {
                errorCallback.onError(new OnyxError(
                        OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                        getActivity().getResources().getString(R.string.failed_to_open_camera),
                        e));
            }
        }
    }

    /**
     * The argument is cast to Camera, so anything other than a Camera or null throws
     * ClassCastException; picture size is set before preview settings, and both are set before the
     * preview starts.
     */
    private void setCamera(Object camera) {
        mCamera = (Camera) camera;
        if (mCamera != null) {
            mCamera.setErrorCallback(getOnyxPreviewState().getCameraErrorCallback());
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.enableShutterSound(getOnyxPreviewState().getOnyxConfig().enableShutterSound());
            setOptimalPictureSize();
            setOptimalPreviewSettings();
            // If the texture already exists, the preview starts at once with width and height 0,
            // which startPreviewOnTextureView does not read. Otherwise the shared preview state is
            // registered as the texture listener.
            if (getOnyxPreviewState().getTextureView().isAvailable()) {
                startPreviewOnTextureView(getOnyxPreviewState().getTextureView().getSurfaceTexture(), 0, 0, getDisplayOrientation());
            } else {
                getOnyxPreviewState().getTextureView().setSurfaceTextureListener(getOnyxPreviewState());
            }
        }
    }

    @Override
    public void setOptimalModeParameters() {
        //set default optimal camera mode choices
        try {
            // Nothing reaches the camera until setParameters, and any exception, including a
            // rejected parameter set, is logged and reported as CAMERA_FAILURE.
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFocusMode(getOptimalFocusMode(parameters.getSupportedFocusModes()));
            // Device-specific exposure changes are made after the focus mode so both go out in one
            // setParameters call.
            parameters = perDeviceCameraSettings(parameters);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            sendErrorNotification(
                    OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                    getActivity().getResources().getString(R.string.failed_to_set_camera_mode_parameters),
                    e);
        }
    }

    private void setOptimalPreviewSettings() {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

            // A 16:9 target ratio, about 1.778, is passed to Util together with the supported
            // preview sizes to choose the preview size.
            double targetRatio = (double) 16 / 9;
            Camera.Size newPreviewSize = Util.getOptimalPreviewSize((Activity) getContext(), previewSizes, targetRatio);

            parameters.setPreviewSize(newPreviewSize.width, newPreviewSize.height);
            parameters.setPreviewFormat(ImageFormat.NV21);

            // The chosen dimensions are stored on the shared preview state, since an NV21 byte
            // array handed to the finger detector carries no width or height of its own.
            getOnyxPreviewState().setPreviewWidth(newPreviewSize.width);
            getOnyxPreviewState().setPreviewHeight(newPreviewSize.height);

            mCamera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            sendErrorNotification(
                    OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                    "Failed to set preview settings",
                    e);
        }
    }

    private void setOptimalPictureSize() {
        try {
            Camera.Parameters cameraParamsWithMaxPictureSize = mCamera.getParameters();
            // Util picks the picture size from the supported list, with the minimum of AREA_RANGE
            // as its second argument.
            mMaxPictureSize = Util.getOptimalPictureSize(cameraParamsWithMaxPictureSize.getSupportedPictureSizes(),
                    Util.AREA_RANGE.getMinimum().intValue());

            cameraParamsWithMaxPictureSize.setPictureSize(mMaxPictureSize.width, mMaxPictureSize.height);

            mCamera.setParameters(cameraParamsWithMaxPictureSize);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                    getActivity().getResources().getString(R.string.failed_to_set_picture_size),
                    e);
        }
    }

    /**
     * Only exposure compensation changes, and only when the Build.MODEL string matches; for all
     * other devices the parameters come back unchanged.
     */
    private Camera.Parameters perDeviceCameraSettings(Camera.Parameters parameters) {
        if (Build.MODEL != null) {
            if (Build.MODEL.contains("Nautiz X1")) {
                // Exposure compensation one step above the minimum.
                parameters.setExposureCompensation(parameters.getMinExposureCompensation() + 1);
            }
            if (Build.MODEL.contains("PA700")) {
                // This match goes ten steps above the minimum, so a minimum of -12 gives -2; the
                // checks are independent, so a model string matching both ends with this later
                // value.
                parameters.setExposureCompensation(parameters.getMinExposureCompensation() + 10);
            }
        }
        return parameters;
    }

    /**
     * Prefers continuous-picture focus, then macro, then auto, so a list holding auto and macro
     * yields macro; when none is listed, the current mode is returned and setting it changes
     * nothing.
     */
    private String getOptimalFocusMode(List<String> supportedFocusModes) {
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
            return Camera.Parameters.FOCUS_MODE_MACRO;
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        } else {
            // keep the current focus mode
            return mCamera.getParameters().getFocusMode();
        }
    }

    @Override
    public int getDisplayOrientation() {
        // Util derives the camera orientation from the activity's current display rotation and
        // this camera's id.
        int rotation = Util.getDisplayRotation((Activity) getContext());
        return Util.getDisplayOrientation(rotation, mCameraId);
    }

    @Override
    public void startPreviewOnTextureView(SurfaceTexture surfaceTexture, int previewWidth, int previewHeight,
                                          int displayRotation) {
        if (mCamera != null) {
            try {
                // The texture must be attached before startPreview; only IOException is caught
                // here and reported as CAMERA_FAILURE.
                mCamera.setPreviewTexture(surfaceTexture);
                mCamera.startPreview();
                setCameraDisplayOrientation(mCamera, displayRotation);
            } catch (IOException ioe) {
                Log.e(TAG, "IOException caused by setPreviewDisplay()", ioe);
                sendErrorNotification(
                        OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                        getActivity().getResources().getString(R.string.failed_to_start_camera_preview),
                        ioe);
            }
        }
    }

    /**
     * setRotation sets the rotation recorded for taken pictures, and setDisplayOrientation rotates
     * the on-screen preview; using one angle for both keeps captured images aligned with what the
     * preview showed.
     */
    private static void setCameraDisplayOrientation(Camera camera,
                                                    int angle) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(angle);
        camera.setParameters(parameters);
        camera.setDisplayOrientation(angle);
    }

    @Override
    public void setCameraFocusArea() {
        AreaGenerator focusAreaGenerator = new CenterAreaGenerator(0.05);

        if (mCamera != null) {
            Camera.Parameters cameraParameters = mCamera.getParameters();

            // Focus areas from the CenterAreaGenerator built with 0.05 are set only when the
            // device supports at least one; the parameters are written back in either case.
            if (cameraParameters.getMaxNumFocusAreas() > 0) {
                cameraParameters.setFocusAreas(focusAreaGenerator.generate());

                if (Build.MODEL != null) {
                    if (Build.MODEL.contains("SM-G900")) {
                        // focus areas are cleared on SM-G900 devices
                        cameraParameters.setFocusAreas(null);
                    }
                }
            }

            mCamera.setParameters(cameraParameters);
        }
    }

    @Override
    public void setCameraMeteringArea() {
        // Built like the focus area but with 0.06; metering areas are likewise set only when the
        // device supports at least one.
        AreaGenerator meteringAreaGenerator = new CenterAreaGenerator(0.06);

        if (mCamera != null) {
            Camera.Parameters cameraParameters = mCamera.getParameters();

            if (cameraParameters.getMaxNumMeteringAreas() > 0) {
                cameraParameters.setMeteringAreas(meteringAreaGenerator.generate());
            }

            mCamera.setParameters(cameraParameters);
        }
    }

    @Override
    public synchronized void setFocus(final AutoCaptureContextCallback autoCaptureContextCallback) {
        if (mCamera != null) {
            Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    autoCaptureContextCallback.onAutoCaptureContextChanged(success);
                }
            };
            // Any focus run still in progress is cancelled first, and the new run's result,
            // success or not, goes to the auto-capture callback.
            mCamera.cancelAutoFocus();
            mCamera.autoFocus(autoFocusCallback);
        } else {
            // Without an open camera the callback is still told false, so the auto-capture flow
            // gets an answer instead of waiting.
            autoCaptureContextCallback.onAutoCaptureContextChanged(false);
        }
    }

    @Override
    public synchronized void captureFingerprint(final boolean isCaptureFromFingerDetectionTimeout) {
        if (mCamera != null) {
            Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] bytes, Camera cam) {
                    //save the configuration object
                    FingerprintCaptureTask fingerprintCaptureTask = new FingerprintCaptureTask(mSelf);
                    fingerprintCaptureTask.setCaptureConfiguration(getOnyxPreviewState().getOnyxConfig());
                    fingerprintCaptureTask.setIsCaptureFromFingerDetectionTimeout(isCaptureFromFingerDetectionTimeout);
                    fingerprintCaptureTask.setErrorCallback(getOnyxPreviewState().getOnyxErrorCallback());
                    // Configuration, timeout flag and error callback are set before execute
                    // receives the JPEG bytes; the capture animation then runs with the stored
                    // configuration.
                    fingerprintCaptureTask.execute(bytes);
                    new CaptureAnimationCallbackUtil().runOnUiThread(onyxConfig);
                }

            };
            // Only the JPEG callback is supplied, and raw and postview are null; setFocus and this
            // method synchronize on the same instance, so their requests are never issued
            // concurrently.
            mCamera.takePicture(mShutterCallback, null, null, pictureCallback);
        }
    }

    @Override
    public void setFlashMode(String flashMode) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            // The requested mode is used when supported; otherwise getOptimalFlashMode is used, so
            // a request for torch on a device listing only off and on sets on. A null list,
            // meaning no flash modes, leaves flash unchanged but still writes the parameters back.
            List<String> supportedFlashModes = mCamera.getParameters().getSupportedFlashModes();
            if (supportedFlashModes != null) {
                if (supportedFlashModes.contains(flashMode)) {
                    parameters.setFlashMode(flashMode);
                } else if (parameters.getSupportedFlashModes() != null) {
                    parameters.setFlashMode(getOptimalFlashMode(parameters.getSupportedFlashModes()));
                }
            }
            mCamera.setParameters(parameters);
        }
    }

    private String getOptimalFlashMode(List<String> supportedFlashModes) {
        // Starts from the current flash mode, so the result is unchanged when neither torch nor on
        // is supported.
        String flashMode = mCamera.getParameters().getFlashMode();
        if (supportedFlashModes != null) {
            if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                flashMode = Camera.Parameters.FLASH_MODE_TORCH;
            } else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                flashMode = Camera.Parameters.FLASH_MODE_ON;
            }
        }
        return flashMode;
    }

    @Override
    public void releaseCameraSafely() {
        if (mCamera != null) {
            // Preview stops and the frame callback is cleared before release, so no more frames
            // reach the finger detector; nulling mCamera makes later calls skip the camera until
            // resumeCamera opens it again, and a second release call does nothing.
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
    }

    /**
     * Nothing to stop here, because this layout creates no background thread of its own.
     */
    @Override
    public void stopBackgroundThread() {
    }
}
