/*
 * Hosts a camera preview with a reticle overlay in a retained fragment, taking its camera
 * controller and layout from a subclass through createOnyxFragment during onCreate. Settings given
 * by the caller, such as reticle scale, visibility, stability threshold, auto capture and the
 * finger-detected callback, are kept in fields. setupOnyxPreview pushes them to the controller's
 * shared preview state each time the view is created, and some setters also push them at once when
 * a preview already exists. The reticle scale survives view recreation through a saved bundle, and
 * the camera is reopened through the controller on every resume.
 */
package com.talretor.onyxcamera.ui;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigHelper;
import com.talretor.onyxcamera.tracking.FingerDetectedCallback;
import com.talretor.onyxcamera.ui.reticles.AbstractReticleView;

/**
 * A API level independent OnyxFragment based on RelativeLayout.  It creates an onyx fragment from an instance
 * of a <CameraLayoutController> object
 */
public abstract class OnyxFragment extends Fragment {
    /**
     * Weight sum for createUpperThirdLayout, which splits the height into three rows.
     */
    public static final float LAYOUT_ROWS = 3f;
    private static final String TAG = OnyxFragment.class.getSimpleName();
    private static final String RETICLE_SCALE_STATE = "reticle_scale_state";
    public static final float DEFAULT_RETICLE_SCALE = 1f;
    /**
     * Being static, it holds whatever the most recent setupOnyxPreview call in any instance wrote,
     * falling back to a fixed name when the tag is null or empty.
     */
    private static String thisOnyxFragmentTagName;

    private OnyxConfiguration onyxConfig = null;
    private FingerDetectedCallback detectedCallback = null;
    /**
     * Zero means no scale has been set; reticleScaleWasSetOnOnyxFragment and setReticleScaleToUse
     * rely on that.
     */
    private float reticleScale;
    private int reticleVisibility = View.VISIBLE;

    /**
     * Defaults to 1000 ms; setupOnyxPreview pushes the current value to the preview.
     */
    private long stabilityThreshold = 1000;

    private boolean startAutoCapture = false;
    private boolean autoCaptureTimeoutNotify = false;
    private FrameLayout onyxLayout;
    private AbstractReticleView reticleView;
    private OnyxPreview onyxPreview;
    /**
     * Also the FrameLayout placed under the reticle; a subclass sets it through createOnyxFragment
     * before onCreateView runs.
     */
    private CameraLayoutController cameraLayoutController;

    /**
     * Carries the reticle scale from onDestroyView, or from instance state, into the next
     * onCreateView, which consumes and clears it.
     */
    private Bundle savedState = null;
    private OnyxFragment onyxFragment;
    private boolean reticleScaleWasSetExternally = false;
    /**
     * Static, so it is shared across instances; set once onSaveInstanceState has run.
     */
    private static boolean mAfterOnSaveInstanceState;
    /**
     * Starts at 1; onCreate replaces it with the value from remote configuration.
     */
    private float reticleScaleMultiplier = 1f;

    public void setAutoCaptureTimeoutNotify(final boolean autoCaptureTimeoutNotify) {
        this.autoCaptureTimeoutNotify = autoCaptureTimeoutNotify;
    }

    public void setCameraLayoutController(final CameraLayoutController cameraLayoutController) {
        this.cameraLayoutController = cameraLayoutController;
    }

    public void setDetectedCallback(final FingerDetectedCallback detectedCallback) {
        this.detectedCallback = detectedCallback;
    }

    public void setOnyxConfig(final OnyxConfiguration onyxConfig) {
        this.onyxConfig = onyxConfig;
    }

    public void setOnyxFragment(final OnyxFragment onyxFragment) {
        this.onyxFragment = onyxFragment;
    }

    public void setOnyxLayout(final FrameLayout onyxLayout) {
        this.onyxLayout = onyxLayout;
    }

    public void setOnyxPreview(final OnyxPreview onyxPreview) {
        this.onyxPreview = onyxPreview;
    }

    public void setReticleScale(final float reticleScale) {
        this.reticleScale = reticleScale;
    }

    public void setReticleScaleMultiplier(final float multiplier) {
        this.reticleScaleMultiplier = multiplier;
    }

    public void setReticleScaleWasSetExternally(final boolean wasSet) {
        this.reticleScaleWasSetExternally = wasSet;
    }

    public void setReticleView(final AbstractReticleView reticleView) {
        this.reticleView = reticleView;
    }

    public void setSavedState(final Bundle savedState) {
        this.savedState = savedState;
    }

    public void setStartAutoCapture(final boolean startAutoCapture) {
        this.startAutoCapture = startAutoCapture;
    }

    public OnyxConfiguration getOnyxConfig() {
        return onyxConfig;
    }

    public FingerDetectedCallback getDetectedCallback() {
        return detectedCallback;
    }

    public float getReticleScale() {
        return reticleScale;
    }

    public int getReticleVisibility() {
        return reticleVisibility;
    }

    public long getStabilityThreshold() {
        return stabilityThreshold;
    }

    public boolean isStartAutoCapture() {
        return startAutoCapture;
    }

    public boolean isAutoCaptureTimeoutNotify() {
        return autoCaptureTimeoutNotify;
    }

    public AbstractReticleView getReticleView() {
        return reticleView;
    }

    public OnyxPreview getOnyxPreview() {
        return onyxPreview;
    }

    public CameraLayoutController getCameraLayoutController() {
        return cameraLayoutController;
    }

    public FrameLayout getOnyxLayout() {
        return onyxLayout;
    }

    public Bundle getSavedState() {
        return savedState;
    }

    public OnyxFragment getOnyxFragment() {
        return onyxFragment;
    }

    public boolean isReticleScaleWasSetExternally() {
        return reticleScaleWasSetExternally;
    }

    public float getReticleScaleMultiplier() {
        return reticleScaleMultiplier;
    }

    /**
     * Create a new OnyxFragment from an instance of <CameraLayoutController>
     * Must be called from onCreate() or similar in implementer classes
     *
     * @param cameraLayoutController
     * @param onyxLayout
     */
    protected void createOnyxFragment(CameraLayoutController cameraLayoutController, FrameLayout onyxLayout) {
        this.onyxLayout = onyxLayout;
        this.cameraLayoutController = cameraLayoutController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps these fields, the controller and the reticle across activity
        // recreation, and onCreate then runs only once per instance.
        setRetainInstance(true);
        // A non-zero scale here can only come from setReticleScale before creation, so it is
        // marked as external and later multiplied rather than replaced.
        if (reticleScaleWasSetOnOnyxFragment()) {
            reticleScaleWasSetExternally = true;
        }
        reticleScaleMultiplier = RemoteConfigHelper.getReticleScaleMultiplier(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //setup new state from savedInstanceState or saved state
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getReticleView() != null) {
            getReticleView().invalidate();
        }

        // Instance state is read only when no bundle is held, so a bundle kept by onDestroyView on
        // this retained instance takes precedence.
        if (savedInstanceState != null && savedState == null) {
            savedState = savedInstanceState.getBundle(TAG);
        }
        setReticleScaleToUse();
        //we've handled our incoming state.  Be tidy, null anything not handled in the initialization process
        savedState = null;
        // Runs after setReticleScaleToUse so the final scale reaches the reticle.
        setupOnyxPreview();

        return createCameraFragmentLayout();
    }

    private void setupOnyxPreview() {
        if (cameraLayoutController != null) {
            if (getTag() == null || getTag().isEmpty()) {
                thisOnyxFragmentTagName = "OnyxFragmentTagInOnyxFragmentClass";
            } else {
                thisOnyxFragmentTagName = getTag();
            }
            // A reticle view and an OnyxConfiguration must already be set whenever a controller
            // exists, since both are used here without null checks.
            getReticleView().setReticleScale(reticleScale);
            getReticleView().setVisibility(getReticleVisibility());

            // The preview state belongs to the controller; keeping it here lets
            // setStabilityThreshold and addFingerDetectedCallback reach it later.
            onyxPreview = cameraLayoutController.getOnyxPreviewState();

            setCameraLayoutController(cameraLayoutController);

            onyxPreview.setErrorCallback(onyxConfig.getErrorCallback());
            onyxPreview.setStabilityThreshold(getStabilityThreshold());
            onyxPreview.addFingerDetectedCallback(getDetectedCallback());
        }
    }

    /**
     * Picks the reticle scale to use: a saved state wins; otherwise an externally set
     * reticle scale is multiplied by the reticle scale multiplier; otherwise, if no scale
     * was set, the default scale times the multiplier is used.
     */
    private void setReticleScaleToUse() {
        // A saved scale was already multiplied, so it is restored as is. For example, an external
        // scale of 1.2 with a multiplier of 1.5 becomes 1.8, while no scale with the same
        // multiplier gives 1.5.
        if (savedState != null) {
            reticleScale = savedState.getFloat(RETICLE_SCALE_STATE);
        } else if (reticleScaleWasSetExternally) {
            reticleScale *= reticleScaleMultiplier;
        } else if (reticleScaleWasNotSetOnOnyxFragment()) {
            reticleScale = DEFAULT_RETICLE_SCALE * reticleScaleMultiplier;
        }
    }

    private boolean reticleScaleWasSetOnOnyxFragment() {
        return this.reticleScale != 0;
    }

    private boolean reticleScaleWasNotSetOnOnyxFragment() {
        return this.reticleScale == 0;
    }

    /**
     * The camera layout and reticle are stacked at full size, with the reticle added last so it
     * draws on top.
     */
    private RelativeLayout createCameraFragmentLayout() {
        RelativeLayout.LayoutParams overlayLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout rot = new RelativeLayout(getActivity());
        rot.setLayoutParams(overlayLayoutParams);

        FrameLayout cameraLayout = getCameraLayoutController();

        // A retained fragment reuses the same views, which may still sit in the previous view
        // tree; a view can have only one parent, so each is detached before being added.
        if (cameraLayout.getParent() != null) {
            ((ViewGroup) cameraLayout.getParent()).removeView(cameraLayout);
        }
        rot.addView(cameraLayout, overlayLayoutParams);

        if (getReticleView().getParent() != null) {
            ((ViewGroup) getReticleView().getParent()).removeView(getReticleView());
        }
        rot.addView(getReticleView(), overlayLayoutParams);
        return rot;
    }

    private LinearLayout createUpperThirdLayout() {
        LinearLayout rot = new LinearLayout(getActivity());
        LinearLayout.LayoutParams overlayLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        rot.setLayoutParams(overlayLayoutParams);
        rot.setOrientation(LinearLayout.VERTICAL);
        rot.setWeightSum(LAYOUT_ROWS);

        FrameLayout cameraLayout =
                getCameraLayoutController();

        // Both children have MATCH_PARENT height, so LinearLayout splits the negative leftover by
        // weight: with height H the camera gets H − 2H·2/3 = H/3 and the empty view 2H/3, placing
        // the camera in the upper third.
        LinearLayout.LayoutParams noOverlayLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, LAYOUT_ROWS - 1);

        View noOverlay = new View(getActivity());
        LinearLayout.LayoutParams noOverlayMoreLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        if (cameraLayout.getParent() != null) {
            ((ViewGroup) cameraLayout.getParent()).removeView(cameraLayout);
        }
        rot.addView(cameraLayout, noOverlayLayoutParams);
        rot.addView(noOverlay, noOverlayMoreLayoutParams);
        return rot;
    }

    /**
     * Sets the duration, in milliseconds, of how long to wait before taking a picture
     *
     * @param stabilityThreshold
     */
    public void setStabilityThreshold(long stabilityThreshold) {
        // The value is stored and also pushed to the preview when one exists.
        this.stabilityThreshold = stabilityThreshold;
        if (getCameraLayoutController() != null && this.onyxPreview != null) {
            this.onyxPreview.setStabilityThreshold(stabilityThreshold);
        }
    }

    public void startOneShotAutoCapture() {
        // The flag is set first so that, when no controller exists yet, onResume later passes true
        // to resumeCamera and capture starts once the camera opens.
        setStartAutoCapture(true);

        if (getCameraLayoutController() != null && isStartAutoCapture()) {
            getCameraLayoutController().startOneShotAutoFingerCapture();
        }
    }

    /**
     * Begin a manual capture request
     */
    public void startOneShotManualCapture() {
        if (getCameraLayoutController() != null) {
            getCameraLayoutController().startOneShotManualFingerCapture();
        }
    }

    /**
     * Add a <FingerDetectedCallback> object to receive callbacks for finger detected and finger removed events
     *
     * @param detectedCallback
     */
    public void addFingerDetectedCallback(FingerDetectedCallback detectedCallback) {
        // The field keeps only the latest callback, which setupOnyxPreview registers when the
        // preview is created later.
        setDetectedCallback(detectedCallback);
        if (getCameraLayoutController() != null && this.onyxPreview != null) {
            this.onyxPreview.addFingerDetectedCallback(getDetectedCallback());
        }
    }

    /**
     * Method to change the visibility of the reticle view
     *
     * @param visibility
     */
    public void setReticleVisibility(int visibility) {
        // The value is stored, so setupOnyxPreview reapplies it through getReticleVisibility().
        this.reticleVisibility = visibility;
        if (getReticleView() != null) {
            getReticleView().setVisibility(visibility);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state bundle is nested under TAG, which is where onCreateView reads it back.
        mAfterOnSaveInstanceState = true;
        //save the current state
        outState.putBundle(TAG, saveState());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The capture net is closed only when the fragment is finally destroyed, since a retained
        // instance is not destroyed across activity recreation.
        if (cameraLayoutController != null && cameraLayoutController.getCaptureNet() != null) {
            cameraLayoutController.getCaptureNet().close();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, so the next onCreateView restores the already-multiplied
        // scale instead of applying the multiplier again.
        super.onDestroyView();

        //save the current state
        savedState = saveState();
    }

    /**
     * Builds a bundle holding the current reticle scale
     *
     * @return the state bundle
     */
    private Bundle saveState() {
        Bundle state = new Bundle();

        state.putFloat(RETICLE_SCALE_STATE, reticleScale);

        return state;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // The camera is reopened on every resume, with the auto-capture flag passed so a requested
        // one-shot auto capture starts after opening.
        this.resumeCamera();
    }

    private void resumeCamera() {
        // Needs a controller and an OnyxConfiguration; open failures go to the configuration's
        // error callback.
        this.getCameraLayoutController().resumeCamera(isStartAutoCapture(),
                this.onyxConfig.getErrorCallback());
    }
}
