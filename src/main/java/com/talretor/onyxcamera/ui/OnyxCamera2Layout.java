/*
 * Drives a Camera2 back camera for fingerprint capture. resumeCamera starts a background handler
 * thread and opens the device. Its onOpened callback either starts the preview session at once or
 * leaves the texture view's listener to the preview state. The session streams to the on-screen
 * surface and to a YUV reader, whose frames become I420 copies kept in mLatestFrame and fed to the
 * finger detector; a JPEG reader receives stills. captureFingerprint reuses the latest preview
 * frame or requests a still, and both routes end in runCaptureTask. releaseCameraSafely and
 * stopBackgroundThread undo the setup.
 */
package com.talretor.onyxcamera.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.autocapture.AutoCaptureContextCallback;
import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.config.OnyxError;
import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigHelper;
import com.talretor.onyxcamera.ui.areagenerators.CenterAreaGeneratorCamera2;
import com.talretor.onyxcamera.ui.capturerequestbuilders.DefaultCaptureRequestBuilder;
import com.talretor.onyxcamera.ui.reticles.AbstractReticleView;
import com.talretor.onyxcamera.ui.util.Camera2Util;
import com.talretor.onyxcamera.ui.util.Util;
import com.talretor.onyxcamera.util.CaptureAnimationCallbackUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

import timber.log.Timber;

/**
 * This class contains all the Camera 2 Layout controls: a YUV preview stream feeds the finger
 * detector, and a capture is either a JPEG still or, with preview streaming, the latest preview
 * frame (I420 bytes).
 */
public class OnyxCamera2Layout extends CameraLayoutController {
    private static final String TAG = "OnyxCamera2Layout";

    /**
     * Filled by setCameraId; while null, startPreviewOnTextureView returns early and
     * getDisplayOrientation falls back to 90 degrees.
     */
    protected CameraCharacteristics mCharacteristics;
    private final OnyxConfiguration onyxConfig;
    /**
     * Passed to each FingerprintCaptureTask as its layout controller.
     */
    private final CameraLayoutController mSelf = this;
    private String mCameraId;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private ImageReader mPreviewReader;
    private ImageReader mJpegReader;
    private Surface mPreviewSurface;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    private Size mPreviewSize;
    /**
     * Written by the preview reader on the background thread and read by captureFingerprint on the
     * caller's thread; volatile makes the newest array reference visible across threads. It is
     * null until the first preview frame arrives.
     */
    private volatile byte[] mLatestFrame;
    /**
     * When false, modifyRequest forces the fast color-correction mode on every request.
     */
    private boolean needsColorCorrectionGains;
    /**
     * Camera2 flash constant that modifyRequest copies into each request; resumeCamera sets it
     * from the configuration before the camera opens.
     */
    private int flashMode = CameraMetadata.FLASH_MODE_OFF;
    /**
     * Stored by captureFingerprint and read later by runCaptureTask on the UI thread, which on the
     * still route is only after the JPEG arrives.
     */
    private boolean isCaptureFromFingerDetectionTimeout;

    public OnyxCamera2Layout(Activity activity, AbstractReticleView reticleView, OnyxConfiguration onyxConfig) {
        super(activity, reticleView, onyxConfig);
        this.onyxConfig = onyxConfig;
    }

    public void setNeedsColorCorrectionGains(boolean needsColorCorrectionGains) {
        this.needsColorCorrectionGains = needsColorCorrectionGains;
    }

    @Override
    protected void setCurrentCamera() {
        // With no id found, the current camera id and characteristics are left as they were.
        String cameraId = Camera2Util.getCamera2CapableBackFacingCameraId(getContext());
        if (cameraId != null) {
            setCameraId(cameraId);
        }
    }

    @Override
    public void setCameraId(String cameraId) {
        // The id is stored even when the characteristics lookup fails; mCharacteristics then keeps
        // its previous value.
        mCameraId = cameraId;
        try {
            mCharacteristics = getCameraManager().getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            Timber.tag(TAG).e(e);
        }
    }

    private CameraManager getCameraManager() {
        return (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void resumeCamera(final boolean isStartAutoCapture, final OnyxConfiguration.ErrorCallback errorCallback) {
        // The handler must exist before openCamera because it receives every device, session and
        // reader callback; a second call reuses the running thread.
        startBackgroundThread();
        try {
            // Chosen before opening so the first preview request built through modifyRequest
            // already carries the torch setting.
            setFlashMode(onyxConfig.useFlash() ? "torch" : "off");
            // Opening is asynchronous and its outcome arrives on the background handler; only
            // exceptions thrown by this call itself reach the catch below and the errorCallback.
            getCameraManager().openCamera(mCameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice cameraDevice) {
                    mCameraDevice = cameraDevice;
                    // The width and height passed as 0 are not used by startPreviewOnTextureView,
                    // which sizes the texture from the chosen preview size.
                    if (getOnyxPreviewState().getTextureView().isAvailable()) {
                        startPreviewOnTextureView(getOnyxPreviewState().getTextureView().getSurfaceTexture(), 0, 0, getDisplayOrientation());
                    } else {
                        getOnyxPreviewState().getTextureView().setSurfaceTextureListener(getOnyxPreviewState());
                    }
                    // Auto-capture can start before the capture session is configured; until then
                    // setFocus reports false and captureFingerprint takes no still.
                    if (isStartAutoCapture) {
                        startOneShotAutoFingerCapture();
                    }
                }

                @Override
                public void onDisconnected(CameraDevice cameraDevice) {
                    // A disconnect closes and clears the device without reporting an error, unlike
                    // onError below.
                    cameraDevice.close();
                    mCameraDevice = null;
                }

                @Override
                public void onError(CameraDevice cameraDevice, int error) {
                    cameraDevice.close();
                    mCameraDevice = null;
                    // The numeric Camera2 error code is appended to the localized message.
                    sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                            getActivity().getResources().getString(R.string.camera_error_code) + error, null);
                }
            }, mBackgroundHandler);
        } catch (Exception e) {
            // A null errorCallback means the failure is only dropped.
            if (errorCallback != null) {
                errorCallback.onError(new OnyxError(OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                        getActivity().getResources().getString(R.string.failed_to_open_camera), e));
            }
        }
    }

    /**
     * The preview takes the largest 16:9 YUV size; the JPEG still the smallest size of at least
     * the lower bound of Util.AREA_RANGE.
     */
    @Override
    public void startPreviewOnTextureView(SurfaceTexture surfaceTexture, int width, int height, int displayRotation) {
        // Needs an opened device and loaded characteristics; otherwise no preview is started.
        if (mCameraDevice == null || mCharacteristics == null) return;
        try {
            StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Example: from 1440x1080, 1280x720 and 1920x1080 the result is 1920x1080, the largest
            // exact 16:9 size.
            mPreviewSize = largest16x9(map.getOutputSizes(ImageFormat.YUV_420_888));
            // Example: with a minimum of 1920*1080 = 2073600 pixels, from 4032x3024, 1920x1080 and
            // 1280x720 the result is 1920x1080.
            Size jpegSize = smallestAtLeast(map.getOutputSizes(ImageFormat.JPEG), Util.AREA_RANGE.getMinimum());
            // Matching the texture buffer to the analysis size keeps the on-screen preview and the
            // detector frames the same shape.
            surfaceTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            // The old Surface is released before replacement because this method can run again on
            // the same texture.
            if (mPreviewSurface != null) {
                mPreviewSurface.release();
            }
            mPreviewSurface = new Surface(surfaceTexture);
            Surface previewSurface = mPreviewSurface;

            // Two buffers let one image be converted while the next arrives; acquireLatestImage
            // skips older frames so the detector always gets the newest one.
            mPreviewReader = ImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            mPreviewReader.setOnImageAvailableListener(reader -> {
                Image image = reader.acquireLatestImage();
                if (image == null) return;
                // The frame is copied out and the image closed before detection, returning the
                // buffer to the reader quickly; each frame gets a new array, so mLatestFrame is
                // never overwritten in place.
                byte[] frame = toI420(image);
                image.close();
                mLatestFrame = frame;
                if (getOnyxPreviewState().getFingerDetector() != null) {
                    getOnyxPreviewState().getFingerDetector().executeFingerDetector(frame);
                }
            }, mBackgroundHandler);
            mJpegReader = ImageReader.newInstance(jpegSize.getWidth(), jpegSize.getHeight(), ImageFormat.JPEG, 1);
            mJpegReader.setOnImageAvailableListener(reader -> {
                Image image = reader.acquireLatestImage();
                if (image == null) return;
                // A JPEG image carries the whole compressed stream in plane 0; it is copied out
                // because the buffer is unusable after close.
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] jpeg = new byte[buffer.remaining()];
                buffer.get(jpeg);
                image.close();
                runCaptureTask(jpeg);
            }, mBackgroundHandler);

            // The repeating preview request targets only the screen and the YUV reader, so the
            // JPEG reader gets images only from captureFingerprint's still request.
            final CaptureRequest.Builder previewRequest = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequest.addTarget(previewSurface);
            previewRequest.addTarget(mPreviewReader.getSurface());
            modifyRequest(previewRequest);
            // Every surface a later request targets must be listed here, which is why the JPEG
            // reader is included though the preview never uses it.
            mCameraDevice.createCaptureSession(Arrays.asList(previewSurface, mPreviewReader.getSurface(), mJpegReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // Stored before the repeating request starts; setFocus and
                            // captureFingerprint depend on it being non-null.
                            mCaptureSession = session;
                            try {
                                session.setRepeatingRequest(previewRequest.build(), null, mBackgroundHandler);
                            } catch (CameraAccessException e) {
                                sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                                        getActivity().getResources().getString(R.string.failed_to_start_camera_preview), e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                                    getActivity().getResources().getString(R.string.failed_to_set_camera_mode_parameters), null);
                        }
                    }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                    getActivity().getResources().getString(R.string.failed_to_start_camera_preview), e);
        }
    }

    @SuppressWarnings("unchecked")
    private void modifyRequest(CaptureRequest.Builder builder) {
        // Every preview, focus and still request passes through here, so all share these settings;
        // mPreviewSize must already be set, which limits calls to after startPreviewOnTextureView.
        int w = mPreviewSize.getWidth(), h = mPreviewSize.getHeight();
        DefaultCaptureRequestBuilder.builder()
                .activity(getActivity())
                .characteristics(mCharacteristics)
                .afMeteringRectList(new CenterAreaGeneratorCamera2(0.05, w, h).generate())
                .aeMeteringRectList(new CenterAreaGeneratorCamera2(0.06, w, h).generate())
                .flashMode(flashMode)
                .lensFocusDistance(onyxConfig.getLensFocusDistanceCamera2() != 0
                        ? onyxConfig.getLensFocusDistanceCamera2() : RemoteConfigHelper.getLensFocusDistance(getContext()))
                .camera2PreviewStreamingFpsRange(onyxConfig.getCamera2PreviewStreamingFpsRange() != null
                        ? (Range<Integer>[]) onyxConfig.getCamera2PreviewStreamingFpsRange() : new Range[]{null})
                .build()
                .modifyCaptureRequestBuilder(builder);
        // Set after the builder has run, so this value takes precedence over anything the builder
        // gave this key.
        if (!needsColorCorrectionGains) {
            builder.set(CaptureRequest.COLOR_CORRECTION_MODE, CaptureRequest.COLOR_CORRECTION_MODE_FAST);
        }
    }

    /**
     * Any exact 16:9 size beats any other, and within the same class the larger area wins; 16:9 is
     * tested by cross-multiplying (1920*9 = 1080*16 = 17280). With no 16:9 size the largest
     * overall is returned, and an empty array throws.
     */
    private static Size largest16x9(Size[] sizes) {
        Size best = sizes[0];
        for (Size size : sizes) {
            boolean is16x9 = size.getWidth() * 9 == size.getHeight() * 16;
            boolean bestIs16x9 = best.getWidth() * 9 == best.getHeight() * 16;
            if ((is16x9 && !bestIs16x9) || (is16x9 == bestIs16x9 && size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Tracks both the largest size and the smallest one of at least minArea pixels, and falls back
     * to the largest when none reaches minArea.
     */
    private static Size smallestAtLeast(Size[] sizes, int minArea) {
        Size best = null, largest = sizes[0];
        for (Size size : sizes) {
            int area = size.getWidth() * size.getHeight();
            if (area > largest.getWidth() * largest.getHeight()) largest = size;
            if (area >= minArea && (best == null || area < best.getWidth() * best.getHeight())) best = size;
        }
        return best != null ? best : largest;
    }

    /** Copies the Y, U and V planes into one I420 buffer. */
    private static byte[] toI420(Image image) {
        // The output holds the full Y plane, then U, then V at quarter size each: 1920x1080 gives
        // 2073600 + 2 * 518400 = 3110400 bytes. Reading through row and pixel stride copies chroma
        // correctly whether it is stored planar or interleaved, and absolute gets leave buffer
        // positions unchanged.
        int width = image.getWidth(), height = image.getHeight();
        byte[] out = new byte[width * height * 3 / 2];
        int offset = 0;
        for (int p = 0; p < 3; p++) {
            Image.Plane plane = image.getPlanes()[p];
            ByteBuffer buffer = plane.getBuffer();
            int w = p == 0 ? width : width / 2, h = p == 0 ? height : height / 2;
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    out[offset++] = buffer.get(row * plane.getRowStride() + col * plane.getPixelStride());
                }
            }
        }
        return out;
    }

    @Override
    public int getDisplayOrientation() {
        // Example: sensor 90 with display rotation 270 gives (90 - 270 + 360) % 360 = 180.
        int sensorOrientation = mCharacteristics == null ? 90 : mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return (sensorOrientation - Util.getDisplayRotation(getActivity()) + 360) % 360;
    }

    /**
     * Focus regions are set by modifyRequest on every request, so nothing is done here.
     */
    @Override
    public void setCameraFocusArea() {
    }

    /**
     * Metering regions also come from modifyRequest.
     */
    @Override
    public void setCameraMeteringArea() {
    }

    /** Triggers autofocus on the preview and reports whether the lens locked. */
    @Override
    public synchronized void setFocus(final AutoCaptureContextCallback autoCaptureContextCallback) {
        // Without a configured session the callback gets false at once instead of an exception.
        if (mCameraDevice == null || mCaptureSession == null) {
            autoCaptureContextCallback.onAutoCaptureContextChanged(false);
            return;
        }
        try {
            CaptureRequest.Builder focusRequest = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // The focus request targets only the YUV reader, so its frame also reaches the finger
            // detector but not the screen.
            focusRequest.addTarget(mPreviewReader.getSurface());
            modifyRequest(focusRequest);
            // A single capture carries the autofocus trigger while the repeating preview request
            // keeps running.
            focusRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            mCaptureSession.capture(focusRequest.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                    // A missing autofocus state counts as focused, as do locked and
                    // passive-focused states.
                    Integer afState = result.get(TotalCaptureResult.CONTROL_AF_STATE);
                    autoCaptureContextCallback.onAutoCaptureContextChanged(afState == null
                            || afState == CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED
                            || afState == CameraMetadata.CONTROL_AF_STATE_PASSIVE_FOCUSED);
                }
            }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            autoCaptureContextCallback.onAutoCaptureContextChanged(false);
        }
    }

    @Override
    public synchronized void captureFingerprint(final boolean isCaptureFromFingerDetectionTimeout) {
        // Stored before branching so both the frame route and the still route pass the same value
        // to the task.
        this.isCaptureFromFingerDetectionTimeout = isCaptureFromFingerDetectionTimeout;
        // Streaming with at least one received frame skips the still entirely; with streaming on
        // but no frame yet, the code falls through to a still capture.
        if (onyxConfig.useCamera2PreviewStreaming && mLatestFrame != null) {
            runCaptureTask(mLatestFrame);
            return;
        }
        // Before the session exists the request is dropped silently.
        if (mCameraDevice == null || mCaptureSession == null) return;
        try {
            CaptureRequest.Builder stillRequest = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            stillRequest.addTarget(mJpegReader.getSurface());
            modifyRequest(stillRequest);
            // Rotates the still to match the screen using the same angle as the preview.
            stillRequest.set(CaptureRequest.JPEG_ORIENTATION, getDisplayOrientation());
            // No capture callback is used; the JPEG comes back through mJpegReader's listener,
            // which calls runCaptureTask.
            mCaptureSession.capture(stillRequest.build(), null, mBackgroundHandler);
        } catch (CameraAccessException e) {
            sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.CAMERA_FAILURE,
                    getActivity().getResources().getString(R.string.failed_to_set_picture_size), e);
        }
    }

    private void runCaptureTask(byte[] bytes) {
        // Callers run on the background handler or the caller's thread, so the task is built and
        // started on the UI thread.
        getActivity().runOnUiThread(() -> {
            FingerprintCaptureTask fingerprintCaptureTask = new FingerprintCaptureTask(mSelf);
            fingerprintCaptureTask.setCaptureConfiguration(getOnyxPreviewState().getOnyxConfig());
            fingerprintCaptureTask.setIsCaptureFromFingerDetectionTimeout(isCaptureFromFingerDetectionTimeout);
            fingerprintCaptureTask.setErrorCallback(getOnyxPreviewState().getOnyxErrorCallback());
            // Without a configured preview the task receives no preview size.
            if (mPreviewSize != null) {
                fingerprintCaptureTask.setLargestPreviewWidth(mPreviewSize.getWidth());
                fingerprintCaptureTask.setLargestPreviewHeight(mPreviewSize.getHeight());
            }
            // The bytes are I420 preview data on the streaming route and JPEG data on the still
            // route.
            fingerprintCaptureTask.execute(bytes);
            new CaptureAnimationCallbackUtil().runOnUiThread(onyxConfig);
        });
    }

    /** "torch" keeps the light on during the preview; anything else turns it off. */
    @Override
    public void setFlashMode(String flashMode) {
        // Only requests built after this call pick up the new mode; the running repeating request
        // keeps the old one.
        this.flashMode = "torch".equals(flashMode) ? CameraMetadata.FLASH_MODE_TORCH : CameraMetadata.FLASH_MODE_OFF;
    }

    @Override
    public void releaseCameraSafely() {
        // The session and device are closed before the readers and surface they feed; the
        // background thread keeps running until stopBackgroundThread.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mPreviewReader != null) {
            mPreviewReader.close();
            mPreviewReader = null;
        }
        if (mJpegReader != null) {
            mJpegReader.close();
            mJpegReader = null;
        }
        if (mPreviewSurface != null) {
            mPreviewSurface.release();
            mPreviewSurface = null;
        }
    }

    private void startBackgroundThread() {
        // A second call while the thread exists does nothing, so resumeCamera can call it every
        // time.
        if (mBackgroundThread == null) {
            mBackgroundThread = new HandlerThread("OnyxCamera2Background");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        }
    }

    @Override
    public void stopBackgroundThread() {
        if (mBackgroundThread != null) {
            // quitSafely lets messages already due finish; clearing both fields makes the next
            // resumeCamera start a fresh thread.
            mBackgroundThread.quitSafely();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        }
    }
}
