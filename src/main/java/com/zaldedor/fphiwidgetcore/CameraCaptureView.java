/*
 * Stacks a camera SurfaceView under an overlay, sets up the legacy Camera preview and passes each
 * preview frame to FPhiWidgetGraph, which moves between named states on posted messages and calls
 * newState back here. The expected order is: construct, setMode, startWidget (the graph enters
 * UCNothing), then setCamera, which starts the preview; the first frame seen in UCNothing posts
 * the start message. Timing runs on lastFrameMillis, the time of the latest frame, so timeouts
 * advance only while frames arrive. setError keeps the first error, stops frame handling and
 * notifies the activity. Drawing asks the drawer for layout and content, passing a sharedInfo map
 * rebuilt from the fields.
 */
package com.zaldedor.fphiwidgetcore;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.RelativeLayout;

import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.sdk.extractor.ExtractionOptions;
import com.zaldedor.sdk.extractor.ExtractionResult;
import com.zaldedor.sdk.extractor.Extractor;
import com.zaldedor.sdk.extractor.ExtractorException;
import com.zaldedor.sdk.extractor.LivenessDiagnostic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The capture view and its controller: owns the camera preview, feeds each frame to the state
 * graph, and holds everything the states share. Fields are public because the states, in another
 * package, read and write them directly.
 */
public class CameraCaptureView extends FPhiWidgetBase implements FPhiWidgetGraph.IFPhiWidgetGraph, Camera.PreviewCallback, SurfaceHolder.Callback {

    /** How long the liveness move instruction shows before frames are captured. */
    private static final long MOVE_INSTRUCTION_MS = 1000;

    // Graph and collaborators
    public FPhiWidgetGraph widgetGraph;
    /**
     * Starts at "UCNothing", the state onPreviewFrame waits for before posting the start message;
     * newState replaces it on each transition.
     */
    public String currentState = "UCNothing";
    public FPhiWidgetDrawerAbstract drawer;
    public WidgetResourceManager resourceManager;
    public WidgetPreviewListener previewListener;
    public SelphiEventLog interactionRecorder = new SelphiEventLog();
    public Base64Buffer logger = new Base64Buffer();
    public Extractor extractor;
    public ImageQualityAnalyzer trackingState;
    public FrameRateLimiter statistics = new FrameRateLimiter();
    public IFPhiWidgetQR qrValidator;

    // Camera
    public Camera camera;
    public int cameraId;
    public Camera.Size previewSize;
    public int cameraRotation;
    /**
     * Quarter turns of the display, 0 to 3; setCamera multiplies it by 90 to get degrees.
     */
    public int displayRotation;
    public boolean frontCamera;
    public SurfaceView cameraView;
    public SurfaceHolder surfaceHolder;
    /**
     * Set by startPreview and cleared by releaseCamera and surfaceChanged, so surfaceChanged stops
     * the preview only when it is running.
     */
    public boolean previewRunning;
    public int cameraFrameCount;
    /**
     * The desired preview resolution and its tolerance as a fraction of each side; chooseSize
     * reads them in setCamera, so the setters below affect only a camera set after they run.
     */
    private int desiredWidth = 640;
    private int desiredHeight = 480;
    private float desiredTolerance = 0.2f;

    // Times, in milliseconds
    public volatile long lastFrameMillis;
    public long lastDrawTime;
    public long lastEventTime;
    /**
     * -1 means no time recorded yet.
     */
    public long lastDetectionTime = -1;
    public volatile long lastLivenessTime;
    public long lastCheckTime;
    public long extractorRate;
    public long lastCaptureTime;
    public long lastExtractTime;
    public long lastFaceTime;
    public long lastQrTime;
    /**
     * -1 means no QR code detected; updateSharedInfo then drops "qr_detected" from the shared map.
     */
    public long qrDetectedTime = -1;
    public long stateStartTime;
    public long averageFrameTime;
    public long displayTimeout;

    // Results
    public final List<ExtractParams> results = Collections.synchronizedList(new ArrayList<ExtractParams>());
    public ExtractParams bestResult;
    public Bitmap bestImage;
    public ExtractParams currentParams;
    public ExtractParams lastParams;
    public float compatibilityScore;
    public LivenessDiagnostic livenessDiagnostic = LivenessDiagnostic.NotRated;
    public String qrData;
    public boolean qrValid = true;
    /**
     * Holds only the first error: setError returns early once this is set.
     */
    public WidgetException lastException;
    public String lastTarget;

    // Stabilization
    public int stabilizationStatus;
    public int extractionCount;
    public int[] resultIndices = new int[50];
    public int[] scratchBuffer = new int[50];
    public volatile boolean extracting;
    public boolean stopped;
    public volatile boolean busy;
    public boolean pendingCapture;
    public Rect expectedRegion;
    public Rect faceBounds = new Rect();
    public Rect faceRect;
    public Point leftEye;
    public Point rightEye;
    public int eyesDistance;
    public float facePitch;
    public float faceYaw;
    public int frameIndex = 1;
    public int attemptCount = 2;

    // Liveness move
    public final List<ExtractParams> livenessFrames = Collections.synchronizedList(new ArrayList<ExtractParams>());
    public volatile boolean livenessExtracting;
    public volatile int livenessFrameIndex;
    public float[] pitchSeries = new float[30];
    public float[] yawSeries = new float[30];
    public volatile boolean livenessCheckStopped;
    public float livenessMoveDirection = -1.0f;
    public int livenessSuccessCount;
    public int livenessFailCount;
    public boolean livenessLastResult;
    public boolean glassesDetected;

    // Mode and screen
    public WidgetLivenessMode livenessMode = WidgetLivenessMode.LIVENESS_PASSIVE;
    public byte[] userTags;
    public boolean qrMode;
    public boolean tutorialMode;
    public boolean debugEnabled;
    public boolean faceTrackingEnabled;
    public Point currentCenter;
    public int targetCenterX;
    public int targetCenterY;
    public boolean talkBackEnabled;
    public boolean recording;
    public MediaRecorder mediaRecorder;
    /**
     * While true, onPreviewFrame drops every frame; markReleased and setError set it and
     * recreateSurface clears it.
     */
    public volatile boolean released;
    public MediaPlayer videoPlayer = new MediaPlayer();
    public FPhiSurface videoSurface = new FPhiSurface();
    public boolean resultsTouched;
    /**
     * -1 until the user taps during UCShowResults.
     */
    public long resultsTouchTime = -1;

    private final OverlayView overlay;
    /**
     * One map instance reused for every drawer call; updateSharedInfo overwrites its entries in
     * place, and getSharedInfo hands out this same instance.
     */
    private final HashMap<String, Object> sharedInfo = new HashMap<>();
    /**
     * Last info sent for each event type, so sendEventIfChanged can skip repeats.
     */
    private final HashMap<String, String> lastEvents = new HashMap<>();
    /**
     * Makes the start message post at most once per view, even if frames keep arriving before the
     * graph leaves UCNothing.
     */
    private boolean startPosted;

    public CameraCaptureView(Activity activity, int rotation, Bundle data, ContentResolver contentResolver, int graphResourceId,
                             WidgetResourceManager resourceManager, FPhiWidgetDrawerAbstract drawer) throws ExtractorException {
        super(activity, data);
        this.displayRotation = rotation;
        this.resourceManager = resourceManager;
        this.drawer = drawer;
        // Only an activity implementing the listener receives onFinish from setError; any other
        // activity gets no notice.
        this.previewListener = (activity instanceof WidgetPreviewListener) ? (WidgetPreviewListener) activity : null;
        this.widgetGraph = new FPhiWidgetGraph(activity, graphResourceId, this);
        initExtractor();
        AccessibilityManager accessibility = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both switches must be on: accessibility enabled and touch exploration active.
        talkBackEnabled = accessibility != null && accessibility.isEnabled() && accessibility.isTouchExplorationEnabled();

        cameraView = new SurfaceView(activity);
        surfaceHolder = cameraView.getHolder();
        surfaceHolder.addCallback(this);
        // The camera view is added first and the overlay second, so the overlay draws above the
        // preview.
        addView(cameraView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = new OverlayView(activity, this);
        addView(overlay, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // Setup called by FPhiWidgetAndroid

    public void setMode(WidgetConfiguration configuration) {
        // The configuration is stored first, then the extraction settings taken from it; the
        // fields below copy single options out of it.
        setConfiguration(configuration);
        setExtractionConfig(configuration);
        livenessMode = configuration.getLivenessMode();
        userTags = configuration.getUserTags();
        qrMode = configuration.getQRFlag();
        tutorialMode = configuration.getTutorialFlag();
        String qrClassname = configuration.getIFPhiWidgetQR_classname();
        if (qrClassname != null && !qrClassname.isEmpty()) {
            try {
                // The validator is built by reflection from a class name with a public no-argument
                // constructor; on any failure the trace is printed and qrValidator keeps its
                // earlier value, null by default.
                qrValidator = (IFPhiWidgetQR) Class.forName(qrClassname).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDebug(boolean debug) {
        debugEnabled = debug;
    }

    public void setResolutionDesiredWidth(String value) {
        // Null keeps the default; a non-numeric string throws NumberFormatException to the caller.
        if (value != null) desiredWidth = Integer.parseInt(value);
    }

    public void setResolutionDesiredHeight(String value) {
        if (value != null) desiredHeight = Integer.parseInt(value);
    }

    public void setResolutionDesiredTolerance(String value) {
        if (value != null) desiredTolerance = Float.parseFloat(value);
    }

    public void startWidget() throws WidgetException {
        // Fails with BadConfiguration, naming the resources path, when the resources were not
        // loaded; otherwise the graph starts in UCNothing, where onPreviewFrame waits.
        if (!resourceManager.isInitialized()) {
            throw new WidgetException(WidgetExceptionType.BadConfiguration, "Resources '" + getConfiguration().getResourcesPath() + "' not found");
        }
        widgetGraph.start("UCNothing");
    }

    @Override
    public ExtractionConfig getExtractionConfig() {
        return super.getExtractionConfig();
    }

    // Graph listener

    @Override
    public void newState(IWidgetState state, String stateName) {
        // The name is switched and the start time stamped before enterState runs, so anything
        // enterState reads from this view sees the new state. stateStartTime comes from the frame
        // clock, so a state entered before any frame starts at 0.
        String previousState = currentState;
        currentState = stateName;
        stateStartTime = lastFrameMillis;
        drawer.setState(stateName, previousState);
        lastTarget = interactionRecorder.toString();
        widgetGraph.enterState(this, previousState);
        postInvalidate();
    }

    public String getState() {
        return currentState;
    }

    // Camera

    public void setCamera(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        frontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Example: a front camera mounted at 270 with displayRotation 1 gives (270 + 90) % 360 =
        // 0; a back camera at 90 with the same display gives (90 - 90 + 360) % 360 = 0.
        int degrees = displayRotation * 90;
        cameraRotation = frontCamera ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;

        Camera.Parameters parameters = camera.getParameters();
        // When no size is chosen, the camera keeps its current preview size.
        Camera.Size chosen = chooseSize(parameters.getSupportedPreviewSizes());
        if (chosen != null) {
            parameters.setPreviewSize(chosen.width, chosen.height);
        }
        parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
        camera.setParameters(parameters);
        // Read back from the camera, so the field holds the size the camera applied rather than
        // the one requested.
        previewSize = camera.getParameters().getPreviewSize();
        // The front camera's preview is mirrored, so it gets the opposite turn: cameraRotation 270
        // becomes (360 - 270) % 360 = 90.
        camera.setDisplayOrientation(frontCamera ? (360 - cameraRotation) % 360 : cameraRotation);
        cameraFrameCount = 0;
        startPreview();
    }

    /** The supported size nearest the desired one, preferring sizes within the tolerance. */
    private Camera.Size chooseSize(List<Camera.Size> sizes) {
        // Score is the relative error of width plus height, plus 10 when either side is outside
        // the tolerance, so any size within tolerance beats every size outside it. Example with
        // 640x480 and 0.2: 720x480 scores 0.125; 800x600 scores 0.25 + 0.25 + 10 = 10.5; 1280x720
        // scores 11.5. Ties keep the earlier size, and an empty list gives null.
        if (sizes == null) return null;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double dw = Math.abs(size.width - desiredWidth) / (double) desiredWidth;
            double dh = Math.abs(size.height - desiredHeight) / (double) desiredHeight;
            double score = dw + dh + ((dw > desiredTolerance || dh > desiredTolerance) ? 10 : 0);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    private void startPreview() {
        if (camera == null) return;
        try {
            // The surface must be bound before startPreview; this view is registered to receive
            // each frame. Any failure goes to setError as HardwareError, which also stops frame
            // handling.
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
            previewRunning = true;
        } catch (Exception e) {
            setError(WidgetExceptionType.HardwareError, e.getMessage());
        }
    }

    public void configureFocus() {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        // Continuous picture focus is set only when the camera lists it; otherwise the focus mode
        // is left as it is.
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }

    public void markReleased() {
        released = true;
    }

    public void releaseCamera() {
        if (camera == null) return;
        // The callback is cleared before stopping, so no more frames reach this view; once camera
        // is null the other camera methods return early.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        previewRunning = false;
    }

    public void releaseResources() {
        // The flag is raised before extraction stops; an extractor failure is only printed, and
        // the video player and resources are released either way.
        livenessCheckStopped = true;
        if (extractor != null) {
            try {
                extractor.stopStreamExtraction();
            } catch (ExtractorException e) {
                e.printStackTrace();
            }
        }
        videoPlayer.release();
        resourceManager.cleanup();
    }

    public void recreateSurface(Context context) {
        // Clears released so frames flow again, and inserts the new surface at index 0 so it stays
        // beneath the overlay.
        released = false;
        removeView(cameraView);
        cameraView = new SurfaceView(context);
        surfaceHolder = cameraView.getHolder();
        surfaceHolder.addCallback(this);
        addView(cameraView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // With no camera there is nothing to restart; otherwise a running preview is stopped and
        // started again on the changed surface.
        if (camera == null) return;
        if (previewRunning) {
            camera.stopPreview();
            previewRunning = false;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // After a release or an error, and on null data, the frame is ignored and the clock does
        // not move.
        if (released || data == null) return;
        lastFrameMillis = System.currentTimeMillis();
        cameraFrameCount++;
        // One start message: QR mode wins over tutorial mode, and "Start" is sent when neither is
        // set.
        if (!startPosted && currentState.equals("UCNothing")) {
            startPosted = true;
            widgetGraph.postMessage(qrMode ? "StartQR" : (tutorialMode ? "StartTutorial" : "Start"));
        }
        // After 1000 ms in this state, "Timer" is posted on every frame until the graph leaves it.
        // Example: a state started at 10000 posts from a frame at 11001 on.
        if (currentState.equals("UCLivenessMoveStabilized") && lastFrameMillis - stateStartTime > MOVE_INSTRUCTION_MS) {
            widgetGraph.postMessage("Timer");
        }
        // The graph handles the frame first, then a redraw is requested so the overlay shows the
        // result.
        widgetGraph.onFrame(this, data, camera);
        postInvalidate();
    }

    // Errors and cancel

    public void setError(WidgetExceptionType type, String message) {
        // First error wins; marking released stops further frames, and onFinish runs on the UI
        // thread whatever thread setError is called from.
        if (lastException != null) return;
        lastException = new WidgetException(type, message);
        released = true;
        if (previewListener != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    previewListener.onFinish();
                }
            });
        }
    }

    public void cancelByUser() {
        // The liveness check is flagged stopped and the tap recorded before the graph gets
        // "Cancel".
        livenessCheckStopped = true;
        interactionRecorder.addClickEvent(System.currentTimeMillis(), "cancel");
        widgetGraph.postMessage("Cancel");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture stream coming to this view, but only
        // ACTION_UP acts: in UCShowResults the tap time is stored and "ShowFinished" posted, in
        // any other state "Next".
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        interactionRecorder.addClickEvent(System.currentTimeMillis(), currentState);
        if (currentState.equals("UCShowResults")) {
            resultsTouched = true;
            resultsTouchTime = System.currentTimeMillis();
            widgetGraph.postMessage("ShowFinished");
        } else {
            widgetGraph.postMessage("Next");
        }
        return true;
    }

    // Events

    public void sendEvent(String type, String info) {
        // The time is kept as lastEventTime, the event is appended to the log as "type:info", and
        // the persistent listener, if set, receives the same time.
        lastEventTime = System.currentTimeMillis();
        logger.appendLine(type + ":" + info);
        IFPhiWidgetEventListener listener = WidgetPersistentData.getInstance().getIFPhiWidgetEventListener();
        if (listener != null) {
            listener.onEvent(lastEventTime, type, info);
        }
    }

    public void sendEventIfChanged(String type, String info) {
        // Repeats of the last info for a type are skipped; null info is always sent. Example:
        // ("state","A") sends, ("state","A") again is skipped, ("state","B") sends.
        if (info != null && info.equals(lastEvents.get(type))) return;
        lastEvents.put(type, info);
        sendEvent(type, info);
    }

    public String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ", API " + Build.VERSION.SDK_INT + ")";
    }

    public String describeStabilizationStatus(int status) {
        String[] names = {"None", "Ok", "NotStabilized", "NotStabilizedTooFar", "NotStabilizedSunGlasses", "NotStabilizedTooClose",
                "NotStabilizedTooMovement", "NotStabilizedLowPerformance", "NotStabilizedNoFrontal", "NotStabilizedNoFrontalTooLeft",
                "NotStabilizedNoFrontalTooRight", "NotStabilizedNoFrontalTooDown", "NotStabilizedNoFrontalTooUp", "NotStabilizedNoColor",
                "NotStabilizedLowQuality", "NotStabilizedLowFaceQuality", "NotStabilizedLowPatternQuality", "OkGlasses",
                "NotStabilizedInvalidResolution", "NotStabilizedMask"};
        // Example: 3 gives "NotStabilizedTooFar" and 17 gives "OkGlasses"; negative or too large
        // values give "<Unknown>".
        return (status >= 0 && status < names.length) ? names[status] : "<Unknown>";
    }

    public boolean isTimeout(long since, float seconds) {
        // Measured on the frame clock, not wall time. Example: since 2000 and 1.5 seconds time out
        // once a frame arrives after 3500, so a frame at 3600 gives true.
        return lastFrameMillis - since > seconds * 1000.0f;
    }

    public void setBrightness(final float brightness) {
        final Activity activity = (Activity) getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // A negative value hands brightness back to the system; any other value overrides
                // it for this window.
                attributes.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness;
                activity.getWindow().setAttributes(attributes);
            }
        });
    }

    public void interruptAccessibility() {
        AccessibilityManager accessibility = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // interrupt is called only when accessibility is enabled.
        if (accessibility != null && accessibility.isEnabled()) {
            accessibility.interrupt();
        }
    }

    /** Records the camera's video into the configured video file until stopRecording. */
    public void startRecording() {
        // Set before the camera check, so recording reads true even when there is no camera to
        // record.
        recording = true;
        if (camera == null) return;
        try {
            // The camera is unlocked so MediaRecorder can use it; the setters follow
            // MediaRecorder's required order of source, output format, encoder, then prepare
            // before start.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
            // The same rotation as the preview, so the file plays upright.
            mediaRecorder.setOrientationHint(cameraRotation);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.setOutputFile(getConfiguration().getVideoFilename());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // The capture goes on without a video, and recording stays set so no frame tries again.
            e.printStackTrace();
            releaseRecorder();
        }
    }

    public void stopRecording() {
        // Cleared first, so recording reads false even when no recorder was created.
        recording = false;
        if (mediaRecorder == null) return;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was recorded: the file holds no video.
            e.printStackTrace();
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        // Relocking hands the camera back from MediaRecorder to this process; the recorder is
        // dropped so stopRecording and startRecording see none.
        if (mediaRecorder != null) mediaRecorder.release();
        mediaRecorder = null;
        if (camera != null) camera.lock();
    }

    // Extraction

    public void initExtractor() {
        // Builds the extractor only once; later calls keep the same instance.
        if (extractor == null) {
            extractor = new Extractor();
        }
    }

    public ExtractionOptions buildExtractionOptions(WidgetLivenessMode mode, byte[] tags, boolean templateRawOptimized, Camera.Size size, boolean passive) {
        ExtractionOptions options = new ExtractionOptions();
        // The resolution comes from the given camera size, usually previewSize.
        options.setLivenessMode(mode.getValue());
        options.setUserTags(tags);
        options.setTemplateRawOptimized(templateRawOptimized);
        options.setResolution(size.width, size.height);
        options.setPassive(passive);
        return options;
    }

    private static float facialScoreOf(ExtractParams params) {
        // An entry with no extraction result scores -1, so it loses to any higher score in the
        // helpers below.
        ExtractionResult result = params.getExtractionResult();
        return result == null ? -1.0f : result.getFacialScore();
    }

    /** Keeps at most max results: a new one replaces the worst when it scores higher. */
    public void addResultIfBetter(List<ExtractParams> list, ExtractParams params, int max) {
        // Example with max 3 and scores [0.5, 0.2, 0.8]: a new 0.4 replaces 0.2, giving [0.5, 0.4,
        // 0.8]; a new 0.1 changes nothing. The new entry must score strictly higher, and among
        // equal lowest scores the first is replaced.
        synchronized (list) {
            if (list.size() < max) {
                list.add(params);
                return;
            }
            int worst = 0;
            for (int i = 1; i < list.size(); i++) {
                if (facialScoreOf(list.get(i)) < facialScoreOf(list.get(worst))) worst = i;
            }
            if (facialScoreOf(params) > facialScoreOf(list.get(worst))) {
                list.set(worst, params);
            }
        }
    }

    /** Highest facial score first. */
    public void sortByFacialScore(List<ExtractParams> list) {
        synchronized (list) {
            // b is compared to a, so the order is descending; entries without a result go last.
            Collections.sort(list, (a, b) -> Float.compare(facialScoreOf(b), facialScoreOf(a)));
        }
    }

    /** The first result with a face, or currentParams when there is none. */
    public void selectBestResult(List<ExtractParams> list) {
        // After sortByFacialScore this picks the highest scoring entry that found a face; with
        // none, bestResult falls back to currentParams, which may be null.
        synchronized (list) {
            for (ExtractParams params : list) {
                if (params.getExtractionResult() != null && params.getExtractionResult().getFaceAvailable()) {
                    bestResult = params;
                    return;
                }
            }
        }
        bestResult = currentParams;
    }

    public LivenessDiagnostic getLivenessDiagnostic() {
        return livenessDiagnostic;
    }

    public String getQRData() {
        return qrData;
    }

    public List<ExtractParams> getResults() {
        return results;
    }

    public ExtractParams getBestResult() {
        return bestResult;
    }

    // Geometry: image rects to the rotated image and to the screen

    /** Rotates a rect of an image of the given bounds clockwise by rotation degrees. */
    public Rect rotateRect(Rect rect, Rect bounds, int rotation) {
        // Example at 90 degrees with 640x480 bounds: rect (10, 20, 110, 220) becomes (260, 10,
        // 460, 110) in the rotated 480x640 image. Angles other than 90, 180 and 270 return an
        // unchanged copy.
        int w = bounds.width(), h = bounds.height();
        switch (rotation) {
            case 90:
                return new Rect(h - rect.bottom, rect.left, h - rect.top, rect.right);
            case 180:
                return new Rect(w - rect.right, h - rect.bottom, w - rect.left, h - rect.top);
            case 270:
                return new Rect(rect.top, w - rect.right, rect.bottom, w - rect.left);
            default:
                return new Rect(rect);
        }
    }

    public Point mapPointToScreen(Point point, Rect bounds, int rotation) {
        // A point is mapped as a zero-size rect and its top-left corner is read back.
        Rect rect = mapRectToScreen(new Rect(point.x, point.y, point.x, point.y), bounds, rotation);
        return new Point(rect.left, rect.top);
    }

    /** Rotated, mirrored for the front camera, and scaled onto the camera view. */
    public Rect mapRectToScreen(Rect rect, Rect bounds, int rotation) {
        Rect rotated = rotateRect(rect, bounds, rotation);
        // A 90 or 270 turn swaps the image's width and height. Example: a 640x480 preview at 90
        // becomes 480x640, and on a 1080x1440 camera view both scales are 2.25; for the front
        // camera a left edge l maps to 480 minus the right edge, so the box matches the mirrored
        // preview.
        boolean swap = rotation == 90 || rotation == 270;
        float imageWidth = swap ? bounds.height() : bounds.width();
        float imageHeight = swap ? bounds.width() : bounds.height();
        if (frontCamera) {
            rotated = new Rect((int) imageWidth - rotated.right, rotated.top, (int) imageWidth - rotated.left, rotated.bottom);
        }
        float sx = cameraView.getWidth() / imageWidth;
        float sy = cameraView.getHeight() / imageHeight;
        // Offsets by the camera view's position, since onLayout places it at the drawer's preview
        // rect rather than at 0,0.
        int left = cameraView.getLeft(), top = cameraView.getTop();
        return new Rect(left + (int) (rotated.left * sx), top + (int) (rotated.top * sy),
                left + (int) (rotated.right * sx), top + (int) (rotated.bottom * sy));
    }

    /** Where the camera view's centre must go so the face sits at the centre of the camera area. */
    public void updateFaceCenter(Rect facePosition, Rect cameraBounds) {
        // Example: view centre (540, 720), camera area centre (540, 700) and face centre (500,
        // 650) give currentCenter (580, 770).
        int viewCenterX = (cameraView.getLeft() + cameraView.getRight()) / 2;
        int viewCenterY = (cameraView.getTop() + cameraView.getBottom()) / 2;
        currentCenter = new Point(viewCenterX + cameraBounds.centerX() - facePosition.centerX(),
                viewCenterY + cameraBounds.centerY() - facePosition.centerY());
    }

    public Rect computeCenteredRect(int centerX, int centerY, Rect bounds) {
        // A rect the size of the camera view centred on the given point; integer halves drop a
        // pixel on odd sizes.
        int halfWidth = cameraView.getWidth() / 2, halfHeight = cameraView.getHeight() / 2;
        return new Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    // Drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawer gets the full view as its canvas and the display's quarter turns.
        drawer.setCanvasSize(getContext(), w, h, new RectF(0, 0, w, h), displayRotation);
    }

    /** The camera view covers the drawer's preview rect once the camera size is known. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The map is refreshed first so the drawer lays out for the current state; the call names
        // no view, id or type, and when it returns null the camera view keeps the layout super
        // gave it.
        updateSharedInfo();
        RectF preview = drawer.getLayout(null, null, null, displayTimeout, 0, "", sharedInfo);
        if (preview != null) {
            cameraView.layout((int) preview.left, (int) preview.top, (int) preview.right, (int) preview.bottom);
        }
    }

    private float progress() {
        if (currentState.equals("UCLivenessMoveDetecting")) {
            // Example: 9 frames give 0.6, and 15 or more give 1.0.
            return Math.min(1.0f, livenessFrames.size() / 15.0f);
        }
        if (currentState.equals("UCLivenessMoveStabilizing")) {
            // Full only when status is 1, otherwise empty.
            return stabilizationStatus == 1 ? 1.0f : 0.0f;
        }
        return 0.0f;
    }

    private void updateSharedInfo() {
        sharedInfo.put("state", currentState);
        sharedInfo.put("progress", progress());
        // The drawer appends this text to the stabilizing message: the seconds left, in the last five.
        sharedInfo.put("TimeoutForDisplay", displayTimeout > 0 && displayTimeout <= 5 ? " (" + displayTimeout + ")" : null);
        sharedInfo.put("faceRect", faceRect);
        sharedInfo.put("leftEye", leftEye);
        sharedInfo.put("rightEye", rightEye);
        // The mean height of the two eyes, or -1 when either eye is missing.
        sharedInfo.put("eyesYLevel", leftEye != null && rightEye != null ? (leftEye.y + rightEye.y) / 2.0f : -1.0f);
        sharedInfo.put("facePitch", facePitch);
        sharedInfo.put("faceYaw", faceYaw);
        sharedInfo.put("faceStabilizedStatus", stabilizationStatus);
        sharedInfo.put("liveness_move_direction", livenessMoveDirection);
        // Attempts are successes plus failures.
        sharedInfo.put("liveness_move_attempts", livenessSuccessCount + livenessFailCount);
        sharedInfo.put("liveness_move_last_result", livenessLastResult);
        if (qrDetectedTime != -1) {
            // Seconds since the QR code was seen, on the frame clock; removed when there is none
            // so no old value stays in the reused map.
            sharedInfo.put("qr_detected", (lastFrameMillis - qrDetectedTime) / 1000.0f);
        } else {
            sharedInfo.remove("qr_detected");
        }
        sharedInfo.put("bestImage", bestImage);
        // 0 until setCamera has read a preview size.
        sharedInfo.put("camera_width", previewSize != null ? previewSize.width : 0);
        sharedInfo.put("camera_height", previewSize != null ? previewSize.height : 0);
        sharedInfo.put("debug", debugEnabled);
        sharedInfo.put("player", videoSurface);
    }

    public HashMap<String, Object> getSharedInfo() {
        // Returns the same mutable map each time, refreshed first.
        updateSharedInfo();
        return sharedInfo;
    }

    /** Draws the elements of the current state's node of widget.xml, in document order. */
    public void drawFrame(Canvas canvas) {
        lastDrawTime = System.currentTimeMillis();
        String viewId = drawer.getViewIdFromState(currentState);
        // A state with no view in the drawer draws nothing, and the map is not refreshed.
        if (viewId == null) return;
        updateSharedInfo();
        // Example: status 3 gives "Warning", while 1 and 17 give an empty token.
        String token = stabilizationStatus > 2 && stabilizationStatus != 17 ? "Warning" : "";
        for (HashMap<String, Object> element : resourceManager.getElements(viewId)) {
            String type = (String) element.get("type");
            String id = (String) element.get("id");
            // Progress is recomputed for each element; an element the drawer gives no rect is
            // skipped.
            RectF rect = drawer.getLayout(viewId, id, type, displayTimeout, progress(), token, sharedInfo);
            if (rect != null) {
                drawer.draw(canvas, rect, viewId, id, type, displayTimeout, progress(), token, sharedInfo);
            }
        }
    }
}
