package com.talretor.onyxcamera.ui.reticles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.tracking.FingerDetections;
import com.talretor.onyxcamera.ui.OnyxFragment;
import com.github.anastr.speedviewlib.ImageLinearGauge;

/**
 * A reticle view that displays an overlay image to visually align fingers during capture.
 */

public class MittOverlayReticleView extends AbstractReticleView {

    private ViewGroup thisViewGroup;
    private ImageLinearGauge imageLinearGauge;
    private OnyxFragment onyxFragment;

    /**
     * Creates a new MittOverlayReticleView and sets it as the activity's content view.
     *
     * @param activity the Activity that contains this View
     */
    public MittOverlayReticleView(Activity activity, final OnyxFragment onyxFragment) {
        super(activity);

        // Assign fields
        this.onyxFragment = onyxFragment;
        // The layout is inflated straight into this view, and this view then becomes the whole
        // activity content.
        this.thisViewGroup = this;

        // Inflate the Reticle's layout
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mitt_layout, thisViewGroup, true);
        // setContentView replaces whatever the activity showed before, so this constructor must
        // run only when the reticle should own the screen.
        activity.setContentView(thisViewGroup);

        // Reticle overlay
        ImageView mittOverlay = findViewById(R.id.mitt_overlay);

        // Select the correct overlay
        switch (onyxFragment.getOnyxConfig().getReticleOrientation()) {
            // Only THUMB_PORTRAIT swaps the image, and it finds the drawable by name at runtime.
            // Other orientations keep the layout's default overlay.
            case THUMB_PORTRAIT:
                mittOverlay.setImageResource(
                        activity.getResources().getIdentifier(
                                "ic_thumb_portrait_ellipse_green", "drawable", activity.getPackageName()));
                break;
            default:
                break;
        }

        // If we're using manual capture, make the "tap screen to capture" text visible and start
        //  a one-shot image capture when the user taps the screen
        if (onyxFragment.getOnyxConfig().useManualCapture()) {
            TextView tapScreenToCaptureView = findViewById(R.id.tapScreenToCapture);
            // An empty configured text keeps the layout's default wording.
            if (!onyxFragment.getOnyxConfig().getManualCaptureText().isEmpty()) {
                tapScreenToCaptureView.setText(onyxFragment.getOnyxConfig().getManualCaptureText());
            }
            tapScreenToCaptureView.setVisibility(View.VISIBLE);
            findViewById(R.id.mittLayout).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onyxFragment.startOneShotManualCapture();
                    // This fires for every MotionEvent of a gesture (down, moves, up), not once
                    // per tap. Returning false leaves the touch unconsumed.
                    return false;
                }
            });

        }

        // Depth indicator UI
        TextView dI = findViewById(R.id.depth_indicator);

        // If using left hand configuration, display the UI unmirrored
        if (onyxFragment.getOnyxConfig().getReticleOrientation() == Reticle.Orientation.LEFT)
            setLeftHandLayout(dI);

            // Otherwise mirror the UI around the middle (right hand configuration)
        else
            setRightHandLayout(dI);

        // Quality gauge widget
        imageLinearGauge = findViewById(R.id.imageLinearGauge);
        // An empty unit keeps the gauge from showing a suffix after its value.
        imageLinearGauge.setUnit("");
        // Moves the gauge to the end of the child order so it draws above the overlay image.
        imageLinearGauge.bringToFront();
    }

    /**
     * The whole view is mirrored. Text children are flipped again so they read normally, because a
     * child scale of -1 inside a parent scale of -1 cancels out.
     */
    private void setRightHandLayout(TextView dI) {
        // Flip the "tap screen to capture" text
        ((TextView) findViewById(R.id.tapScreenToCapture)).setScaleX(-1);

        // Flip the ONYX logo
        ((ImageView)findViewById(R.id.onyx_logo)).setScaleX(-1);

        // Invert the fingers
        this.setScaleX(-1);

        // Flip the depth indicator text
        dI.setScaleX(-1);
    }

    /**
     * The logo is not reset here, so a logo flipped by an earlier right-hand layout would stay
     * flipped.
     */
    private void setLeftHandLayout(TextView dI) {
        // Display the "tap screen to capture" text normally
        ((TextView) findViewById(R.id.tapScreenToCapture)).setScaleX(1);

        // Display the fingers unmirrored
        this.setScaleX(1);

        // Display the depth indicator text normally
        dI.setScaleX(1);
    }

    /**
     * Override the onFingerDetected method to update the reticle's widgets when fingers are detected
     *
     * @param detections the data object describing the detected fingers
     */
    @Override
    public void onFingerDetected(FingerDetections detections) {

        TextView depthIndicator = findViewById(R.id.depth_indicator);
        OnyxConfiguration config = onyxFragment.getOnyxConfig();
        boolean useDepthTextFromConfig = false;

        // Hide the depth indicator text when using manual capture; we don't care about depth
        if (config.useManualCapture()) {
            depthIndicator.setVisibility(View.INVISIBLE);
        } else {
            depthIndicator.setVisibility(View.VISIBLE);
        }

        // Use config-provided text only when all four depth texts are set, otherwise default text
        if (!config.getCaptureFingersText().isEmpty() &&
            !config.getCaptureThumbText().isEmpty() &&
            !config.getFingersNotInFocusText().isEmpty() &&
            !config.getThumbNotInFocusText().isEmpty()) {
            useDepthTextFromConfig = true;
        }

        Reticle.Orientation orientation = config.getReticleOrientation();

        // TOO_CLOSE and TOO_FAR share one message. Orientations without a case leave the previous
        // text in place.
        switch (detections.getCaptureDepth()) {
            case CAPTURE:
                switch (orientation) {
                    case THUMB_PORTRAIT:
                        if (useDepthTextFromConfig) {
                            depthIndicator.setText(config.getCaptureThumbText());
                        } else {
                            depthIndicator.setText(R.string.capture_thumb_text);
                        }
                        break;
                    case LEFT:
                    case RIGHT:
                        if (useDepthTextFromConfig) {
                            depthIndicator.setText(config.getCaptureFingersText());
                        } else {
                            depthIndicator.setText(R.string.capture_fingers_text);
                        }
                        break;
                }
                break;
            case TOO_CLOSE:
            case TOO_FAR:
                switch (orientation) {
                    case THUMB_PORTRAIT:
                        if (useDepthTextFromConfig) {
                            depthIndicator.setText(config.getThumbNotInFocusText());
                        } else {
                            depthIndicator.setText(R.string.thumb_not_in_focus_text);
                        }
                        break;
                    case LEFT:
                    case RIGHT:
                        if (useDepthTextFromConfig) {
                            depthIndicator.setText(config.getFingersNotInFocusText());
                        } else {
                            depthIndicator.setText(R.string.fingers_not_in_focus_text);
                        }
                        break;
                }
                break;
            default:
                // Ignore unknown capture depths
        }
        // The gauge is raised first and the depth text last, so the text stays on top where they
        // overlap.
        imageLinearGauge.bringToFront();
        // The quality is scaled to a percent and truncated, e.g. 0.738 becomes 73, and the gauge
        // animates to it over 500 ms.
        imageLinearGauge.speedPercentTo((int) (detections.getBestFingerQuality() * 100), 500);
        depthIndicator.bringToFront();

        // The local widgets are updated before the base class handles the same detections.
        super.onFingerDetected(detections);
    }

    @Override
    public void onDrawReticle(Canvas canvas) {

    }

    @Override
    public void setReticleScale(float val) {

    }

    @Override
    public void onAutoCaptureStateChanged(AutoCaptureStateEnum state) {

    }
}
