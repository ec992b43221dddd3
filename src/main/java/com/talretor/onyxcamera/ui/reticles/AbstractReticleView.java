/*
 * Base view for the camera reticles. It keeps the orientation, the active region and the latest
 * finger detections. Each draw pass becomes a call to the subclass's onDrawReticle, followed by
 * the optional post-draw callback. Subclasses recompute the active region while they draw, and
 * detections arriving on any thread trigger a redraw posted to the UI thread through the stored
 * activity.
 */
package com.talretor.onyxcamera.ui.reticles;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talretor.onyxcamera.tracking.FingerDetectedCallback;
import com.talretor.onyxcamera.tracking.FingerDetections;

public abstract class AbstractReticleView extends ConstraintLayout implements Reticle, FingerDetectedCallback {

    /**
     * Returned as the live object, not a copy; subclasses change it in place during drawing and
     * then store it back.
     */
    private RectF activeRegion = new RectF();
    private OnDrawCallback onDrawCallback = null;
    private Orientation orientation = Orientation.LEFT;
    private FingerDetections fingerDetections = null;
    private Activity activity;

    public AbstractReticleView(Activity activity) {
        super(activity);
        this.activity = activity;
        // A layout container skips onDraw unless told otherwise, and the reticle draws in onDraw.
        setWillNotDraw(false);
    }

    @Override
    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public RectF getActiveRegion() {
        return activeRegion;
    }

    @Override
    public void setActiveRegion(RectF activeRegion) {
        this.activeRegion = activeRegion;
    }

    @Override
    public abstract void onAutoCaptureStateChanged(AutoCaptureStateEnum autoCaptureStateEnum);

    @Override
    public void setOnDrawCallback(OnDrawCallback callback) {
        this.onDrawCallback = callback;
    }

    @Override
    public abstract void onDrawReticle(Canvas canvas);

    @Override
    public void onDraw(Canvas canvas) {
        // The subclass draws first, so the callback fires only after this frame's reticle is on
        // the canvas.
        onDrawReticle(canvas);
        if (onDrawCallback != null) {
            onDrawCallback.onPostDraw();
        }
    }

    @Override
    public void onFingerDetected(FingerDetections fingerDetections) {
        // The detections are stored before the redraw is queued, so the next draw can read them
        // through getFingerDetections. The invalidate call goes through the activity because it
        // must run on the UI thread.
        this.fingerDetections = fingerDetections;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    protected FingerDetections getFingerDetections() {
        return fingerDetections;
    }

    public Activity getActivity() {
        return activity;
    }
}
