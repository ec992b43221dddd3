/*
 * Hosts a face capture as an Activity: it reads a WidgetConfiguration from the launching Intent,
 * builds a CameraCaptureView with a drawer and graph resource supplied by subclasses, and places
 * it in a FrameLayout. The lifecycle methods share the camera, cameraId and controller fields: the
 * camera is opened on resume and released on pause, stop and destroy. When the capture view
 * reports completion through onFinish, the activity turns the controller's state and results into
 * a WidgetResult under the "result" extra, stores the best and logged images in
 * WidgetPersistentData, and finishes. Permission denials and setup failures also end the activity,
 * with RESULT_CANCELED and a WidgetException.
 */
package com.zaldedor.fphiwidgetcore;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zaldedor.sdk.extractor.ExtractorException;
import com.zaldedor.sdk.extractor.LivenessDiagnostic;
import com.zaldedor.sdk.imaging.ImageFormat;

import java.nio.ByteBuffer;

/**
 * Subclasses supply only the drawer and the graph resource id; the capture flow, camera handling
 * and result building all live here.
 */
public abstract class FPhiWidgetAndroid extends Activity implements WidgetPreviewListener {

    /**
     * Set in onCreate from the launch Intent, or to a default instance when none was passed, so it
     * is non-null once onCreate has run.
     */
    WidgetConfiguration configuration;

    /**
     * Index passed to Camera.open; set by selectCamera, and it stays 0 if no camera matches on the
     * first selection.
     */
    int cameraId;
    /**
     * Refreshed only when selectCamera scans the devices, not when the configuration fixes the id.
     */
    int cameraCount;
    /**
     * Open camera handle, set in onResume or requestCamera and set back to null by onPause, onStop
     * and onDestroy.
     */
    Camera camera;
    /**
     * Overwritten from the configuration in onCreate, so the true default holds only before that
     * point.
     */
    boolean preferFrontCamera=true;

    FrameLayout container;
    CameraCaptureView controller;

    /**
     * Picks a liveness diagnostic by ordinal from the controller's compatibility score: a high
     * score selects ordinal 18 and a mid score selects ordinal 17. Any other score leaves the
     * result's diagnostic as it was.
     */
    private void applyLivenessDiagnostic(WidgetResult output) {
        if (ImageQualityAnalyzer.isHighScore(controller.compatibilityScore)) {
            output.setLivenessDiagnostic(LivenessDiagnostic.values()[18]);
        } else if (ImageQualityAnalyzer.isMidScore(controller.compatibilityScore)) {
            output.setLivenessDiagnostic(LivenessDiagnostic.values()[17]);
        }
    }

    /**
     * Reports a status bar only when the platform's status_bar_height dimen exists, is non-zero
     * and differs from 24dp at the system density. E.g. at density 3.0 the reference is 72px, so a
     * 72px bar gives false and an 84px bar gives true.
     */
    private boolean hasStatusBar() {
        Resources resources = Resources.getSystem();
        float density = resources.getDisplayMetrics().density;
        int defaultStatusBarHeightInPx = Math.round(24 * density);

        boolean hasStatusBar;
        // getIdentifier returns 0 when the resource is not found, and the next line maps that case
        // to a height of 0.
        int statusBarHeightId = getResources().getIdentifier("status_bar_height","dimen", "android");
        int statusBarHeight = statusBarHeightId > 0 ? getResources().getDimensionPixelSize(statusBarHeightId) : 0;
        hasStatusBar = statusBarHeight != 0 && statusBarHeight != defaultStatusBarHeightInPx ;

        return hasStatusBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled here; the returned Intent must carry a serializable
        // WidgetPermissions.PermissionResult under "permission".
        if (requestCode == 2) {
            WidgetPermissions.PermissionResult permissionResult = (WidgetPermissions.PermissionResult)data.getSerializableExtra("permission");
            // Camera and settings denials end the activity with RESULT_CANCELED and a matching
            // WidgetException; any other result leaves it running.
            switch (permissionResult) {
                default:
                    break;
                case Camera_Denied:
                    Intent intent = new Intent();
                    intent.putExtra("result", new WidgetResult(new WidgetException(WidgetExceptionType.CameraPermissionDenied, "Camera permission denied")));
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                    break;
                case Settings_Denied:
                    intent = new Intent();
                    intent.putExtra("result", new WidgetResult(new WidgetException(WidgetExceptionType.SettingsPermissionDenied, "Settings permission denied")));
                    setResult(Activity.RESULT_CANCELED, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the capture view instead of super, so the default finish is skipped
        // and the view decides what cancelling does.
        controller.cancelByUser();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new FrameLayout(this);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        Bundle passData = new Bundle();

        Intent dataIntent = getIntent();
        // The class loader must be set before the extras are read so the WidgetConfiguration
        // parcelable can be rebuilt.
        dataIntent.setExtrasClassLoader(WidgetConfiguration.class.getClassLoader());
        // The configuration may arrive nested in a "bundle" extra or directly as an extra; the
        // nested form is tried first.
        Bundle bundle = dataIntent.getBundleExtra("bundle");
        if (bundle != null) {
            configuration = (WidgetConfiguration)bundle.getParcelable("configuration");
        } else {
            configuration = (WidgetConfiguration)dataIntent.getParcelableExtra("configuration");
        }
        if (configuration == null) {
            configuration = new WidgetConfiguration();
        }
        // passData is the Bundle handed to CameraCaptureView below, so the view receives the same
        // configuration read here.
        passData.putParcelable("configuration", configuration);
        // Reset runs before the controller is built, and so before any image this activity stores
        // through WidgetPersistentData in onFinish.
        WidgetPersistentData.Reset();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Maps each preferred orientation to the matching ActivityInfo constant;
        // FULL_SENSOR_NO_REVERSE maps to SCREEN_ORIENTATION_USER, and any unlisted value leaves
        // the requested orientation unchanged.
        switch (configuration.getPreferredOrientation()) {
            default:
                break;
            case FULL_SENSOR:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            case FULL_SENSOR_NO_REVERSE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                break;
            case PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case LANDSCAPE_LEFT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case LANDSCAPE_RIGHT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case PORTRAIT_REVERSE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case PORTRAIT_SENSOR:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case LANDSCAPE_SENSOR:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case LOCKED:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                break;
        }

        if (configuration.getFullscreen()) {
            // Edge-to-edge drawing with a transparent status bar is used when hasStatusBar is true
            // or on API 26 and up; otherwise the older fullscreen flags hide the title and the
            // action bar.
            if ((hasStatusBar()) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // requestWindowFeature must be called before content is set; setContentView comes
                // only at the end of onCreate, which keeps that order.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.requestFeature(Window.FEATURE_ACTION_BAR);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    getActionBar().hide();
                }
            }
        }

        Point size = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(size);

        try {
            String resourcesPath = configuration.getResourcesPath();
            String language = configuration.getLocale();
            WidgetResourceManager widgetResourceManager = new WidgetResourceManager(resourcesPath, language, this);
            // The subclass hooks getGraphResourceId and getDrawer are called here, during
            // onCreate, so they can rely only on state that exists at this point; the current
            // display rotation is passed to the view.
            controller = new CameraCaptureView(this, display.getRotation(), passData, getContentResolver(), this.getGraphResourceId(this), widgetResourceManager, this.getDrawer(widgetResourceManager, configuration));
            controller.setMode(configuration);
            controller.setDebug(configuration.getDebug());
            // The desired width, height and tolerance are read from generic configuration params
            // by name.
            controller.setResolutionDesiredWidth(configuration.getParam("DesiredCameraWidth"));
            controller.setResolutionDesiredHeight(configuration.getParam("DesiredCameraHeight"));
            controller.setResolutionDesiredTolerance(configuration.getParam("DesiredCameraTolerance"));
            preferFrontCamera = configuration.getPreferredCamera();
            // startWidget runs before the view is added to the container, and any exception thrown
            // from the start of this block up to here ends the activity.
            controller.startWidget();
        } catch (WidgetException e) {
            e.printStackTrace();
            Intent error = new Intent();
            error.putExtra("result", new WidgetResult(e));
            setResult(Activity.RESULT_CANCELED, error);
            finish();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            Intent error = new Intent();
            error.putExtra("result", new WidgetResult(new WidgetException(e.getMessage(), e)));
            setResult(Activity.RESULT_CANCELED, error);
            finish();
            return;
        }

        container.addView(controller);
        setContentView(container);
    }

    @Override
    protected void onDestroy() {
        // Release order matches onPause and onStop: the view is marked released first, then the
        // camera is released, then the view's resources are freed and the reference is dropped.
        super.onDestroy();
        if (this.controller != null) {
            this.controller.markReleased();
        }
        if (this.camera != null) {
            try {
                if (this.controller != null) {
                    this.controller.releaseCamera();
                }
                // The field is cleared on both paths so a later lifecycle call does not release
                // the same camera again.
                this.camera = null;
            } catch (Exception e) {
                this.camera = null;
            }
        }
        if (this.controller != null) {
            this.controller.releaseResources();
            this.controller = null;
        }
    }

    protected abstract FPhiWidgetDrawerAbstract getDrawer(WidgetResourceManager resourceManager, WidgetConfiguration configuration);

    protected abstract int getGraphResourceId(Context context);

    /**
     * Callback from WidgetPreviewListener. Outcomes are checked in order: a stored exception whose
     * type is not None, then the UCCancelByUser and UCTimeout states, and otherwise success. Only
     * the timeout and success paths apply the score-based liveness diagnostic.
     */
    @Override
    public void onFinish() {
        System.gc();
        Intent data = new Intent();
        if ((controller.lastException != null) && (controller.lastException.getExceptionType() != WidgetExceptionType.None)) {
            data.putExtra("result", new WidgetResult(controller.lastException));
            setResult(Activity.RESULT_CANCELED, data);
        } else if (controller.getState().equals("UCCancelByUser")) {
            data.putExtra("result", new WidgetResult(new WidgetException(WidgetExceptionType.StoppedManually)));
            setResult(Activity.RESULT_CANCELED, data);
        } else if (controller.getState().equals("UCTimeout")) {
            WidgetResult result = new WidgetResult(new WidgetException(WidgetExceptionType.Timeout));
            applyLivenessDiagnostic(result);
            data.putExtra("result", result);
            setResult(Activity.RESULT_CANCELED, data);
        } else {
            WidgetResult result = null;
            // currentParams supplies the final extraction result; the same variable is then reused
            // for each logged result and for the best result.
            ExtractParams params = controller.currentParams;
            try {
                // Any ExtractorException thrown while building the result or the images turns the
                // whole outcome into RESULT_CANCELED with the wrapped error.
                result = new WidgetResult(params.getExtractionResult().getFinalDiagnostic(), params.getExtractionResult().getTemplate(), params.getExtractionResult().getTemplateRaw(), params.getExtractionResult().getTemplateInfo(), controller.getLivenessDiagnostic(), controller.getQRData(), params.getExtractionResult().getFacialScoreDiagnostic(), controller.lastTarget);
                applyLivenessDiagnostic(result);

                // With image logging on, each stored result is converted to a Bitmap, optionally
                // cropped to its face, rotated, and appended to WidgetPersistentData.
                if (WidgetPersistentData.getInstance().isLogImages()) {
                    for (int i = 0; i < controller.getResults().size(); i++) {
                        params = (ExtractParams) controller.getResults().get(i);
                        Bitmap image = null;
                        // NV21 frames go through the YUV converter; any other format is copied
                        // directly as ARGB_8888 pixels, so its buffer must hold at least
                        // width*height*4 bytes.
                        if (params.getFormat() == ImageFormat.YUV_NV21) {
                            byte[] NV21 = params.getExtractImageData();
                            Bitmap bitmap = FPhiUtils.createBitmapFromYUV(NV21, params.getWidth(), params.getHeight());
                            image = bitmap;
                        } else {
                            image = Bitmap.createBitmap(params.getWidth(), params.getHeight(), Bitmap.Config.ARGB_8888);
                            image.copyPixelsFromBuffer(ByteBuffer.wrap(params.getExtractImageData()));
                        }
                        // Cropping comes before rotation, so the face rectangle is applied to the
                        // frame as it was extracted.
                        if (controller.getExtractionConfig().getCropImageDebug()) {
                            image = cropBitmap(image, params.getExtractionResult().getFace());
                        }
                        image = FPhiUtils.RotateImage(image, params.getExtractRotation());

                        FPhiImage fPhiImage = new FPhiImage(image, params.getExtractionResult(), params.getTime(), 0);
                        WidgetPersistentData.getInstance().addImage(fPhiImage);
                    }
                }

                params = controller.getBestResult();
                if (params != null) {
                    // image is kept whole and copy is cropped to the face; both are rotated,
                    // giving the full and the cropped best image.
                    Bitmap image = null, copy = null;
                    if (params.getFormat() == ImageFormat.YUV_NV21) {
                        Bitmap bitmap = FPhiUtils.createBitmapFromYUV(params.getExtractImageData(), params.getWidth(), params.getHeight());
                        image = bitmap;
                        copy = Bitmap.createBitmap(image);
                    } else {
                        image = Bitmap.createBitmap(params.getWidth(), params.getHeight(), Bitmap.Config.ARGB_8888);
                        image.copyPixelsFromBuffer(ByteBuffer.wrap(params.getExtractImageData()));
                        copy = Bitmap.createBitmap(params.getWidth(), params.getHeight(), Bitmap.Config.ARGB_8888);
                        copy.copyPixelsFromBuffer(ByteBuffer.wrap(params.getExtractImageData()));
                    }

                    image = FPhiUtils.RotateImage(image, params.getExtractRotation());
                    FPhiImage fPhiImage = new FPhiImage(image, params.getExtractionResult(), params.getTime(), 0);
                    WidgetPersistentData.getInstance().setBestImage(fPhiImage);

                    copy = cropBitmap(copy, params.getExtractionResult().getFace());
                    copy = FPhiUtils.RotateImage(copy, params.getExtractRotation());
                    fPhiImage = new FPhiImage(copy, params.getExtractionResult(), params.getTime(), 0);
                    WidgetPersistentData.getInstance().setBestImageCropped(fPhiImage);
                }
                data.putExtra("result", result);
                setResult(Activity.RESULT_OK, data);
            } catch (ExtractorException e) {
                e.printStackTrace();
                data.putExtra("result", new WidgetResult(new WidgetException(e.getMessage(), e)));
                setResult(Activity.RESULT_CANCELED, data);
            }
        }
        // finish is followed by hiding the view and by overridePendingTransition(0, 0), which
        // turns off the exit animation.
        finish();
        controller.setVisibility(View.GONE);
        overridePendingTransition(0, 0);
    }

    /**
     * Frees the camera each time the activity leaves the foreground; onResume opens it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.controller != null) {
            this.controller.markReleased();
        }
        if (this.camera != null) {
            try {
                if (this.controller != null) {
                    this.controller.releaseCamera();
                }
                this.camera = null;
            } catch (Exception e) {
                this.camera = null;
            }
        }
    }

    /**
     * Code 201 is the one checkCameraPermission uses, and 225 handles write storage. An empty
     * grantResults array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 201:
                if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Intent data = new Intent();
                    data.putExtra("result", new WidgetResult(new WidgetException(WidgetExceptionType.CameraPermissionDenied, "Camera permission denied")));
                    setResult(Activity.RESULT_CANCELED, data);
                    finish();
                }
                break;
            case 225:
                if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Intent data = new Intent();
                    data.putExtra("result", new WidgetResult(new WidgetException(WidgetExceptionType.WriteStoragePermissionDenied, "Write storage permission denied")));
                    setResult(Activity.RESULT_CANCELED, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reopens the camera on every resume; the surface is recreated unless the view is still in
     * state UCNothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!controller.getState().equals("UCNothing")) {
            controller.recreateSurface(getBaseContext());
        }
        boolean isQR = configuration.getQRFlag();

        // QR mode always selects the back camera
        selectCamera(isQR == false ? preferFrontCamera : !isQR);

        try {
            // Without camera permission, a request with code 201 is issued, no camera is opened
            // here, and configureFocus still runs. If opening fails, HardwareError is reported and
            // the method returns before configureFocus.
            if (checkCameraPermission()) {
                camera = Camera.open(cameraId);
                controller.setCamera(camera, cameraId);
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            controller.setError(WidgetExceptionType.HardwareError, ex.getMessage());
            return;
        }
        controller.configureFocus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.controller != null) {
            this.controller.markReleased();
        }
        if (this.camera != null) {
            try {
                if (this.controller != null) {
                    this.controller.releaseCamera();
                }
                this.camera = null;
            } catch (Exception e) {
                this.camera = null;
            }
        }
    }

    /**
     * Callback from WidgetPreviewListener for switching between front and back; unlike onResume,
     * it opens the camera without checking permission first.
     */
    @Override
    public void requestCamera(boolean front) {
        selectCamera(front);

        try {
            camera = Camera.open(cameraId);
            controller.setCamera(camera, cameraId);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            controller.setError(WidgetExceptionType.HardwareError, ex.getMessage());
            return;
        }
    }

    /**
     * Returns true only when CAMERA is already granted; otherwise it starts an asynchronous
     * request whose answer arrives in onRequestPermissionsResult with code 201.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 201);
            return false;
        }
    }

    /**
     * A configured id other than -1 is used as it is; otherwise every camera is scanned and the
     * last one facing the requested way wins. E.g. with cameras 0 back, 1 front, 2 back and front
     * false, cameraId ends as 2. If none matches, cameraId keeps its previous value.
     */
    private void selectCamera(boolean front) {
        int userId = configuration.getCameraId();
        if (userId != -1) {
            cameraId = userId;
        } else {
            cameraCount = Camera.getNumberOfCameras();
            CameraInfo info = new CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if ((info.facing == CameraInfo.CAMERA_FACING_BACK) && (front == false)) {
                    cameraId = i;
                } else if ((info.facing == CameraInfo.CAMERA_FACING_FRONT) && (front == true)) {
                    cameraId = i;
                }
            }
        }
    }

    /**
     * Scales the rectangle by the crop percent about its centre and clamps it into the bitmap; an
     * empty rectangle returns the bitmap unchanged. E.g. a 100x120 rect centred at (200,300) with
     * factor 1.5 becomes 150x180: left 125, top 210, right 275, bottom 390.
     */
    private Bitmap cropBitmap(Bitmap bitmap, Rect eyeDistance) {
        double dx, dy, lx, ly;
        int left, right, top, bottom;
        if ((eyeDistance.width() > 0) && (eyeDistance.height() > 0)) {
            double factor = controller.getExtractionConfig().getCropImagePercent();

            dx = eyeDistance.width() * factor;
            dy = eyeDistance.height() * factor;

            lx = dx / 2.0;
            ly = dy / 2.0;

            left = (int)(eyeDistance.centerX() - lx);
            top = (int)(eyeDistance.centerY() - ly);
            right = (int)(eyeDistance.centerX() + lx);
            bottom = (int)(eyeDistance.centerY() + ly);

            Rect boundingBox = new Rect(left, top, right, bottom);

            if (boundingBox.left < 0)
                boundingBox.left = 0;
            if (boundingBox.top < 0)
                boundingBox.top = 0;
            // Right and bottom are clamped to size minus 1, so a clamped crop ends one pixel short
            // of the bitmap edge.
            if (boundingBox.right >= bitmap.getWidth())
                boundingBox.right = bitmap.getWidth() - 1;
            if (boundingBox.bottom >= bitmap.getHeight())
                boundingBox.bottom = bitmap.getHeight() - 1;

            bitmap = Bitmap.createBitmap(bitmap, boundingBox.left, boundingBox.top, boundingBox.width(), boundingBox.height());
        }
        return bitmap;
    }

    /**
     * Returns src_bp as given, whatever size or config is passed.
     */
    public static Bitmap GetBitmap(int src_w, int src_h, Bitmap src_bp, Bitmap.Config config) {
        return src_bp;
    }

}
