/*
 * Draws a stroked ellipse with a small center dot in the middle of the canvas. Its size comes from
 * density-scaled baselines times the fragment's reticle scale, read at draw time. Each draw also
 * stores the ellipse bounds as the active region. Auto-capture state changes recolor the single
 * paint shared by the oval and the dot, then queue a redraw.
 */
package com.talretor.onyxcamera.ui.reticles;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.talretor.onyxcamera.ui.OnyxFragment;

public class EllipseReticleView extends AbstractReticleView {

    private float ELLIPSE_MAJOR_BASELINE = 160.0f;
    private float ELLIPSE_MINOR_BASELINE = 100.0f;
    private OnyxFragment mOnyxFragment;
    private Paint mPaint = new Paint();
    private Point mCanvasCenter = new Point();
    private Point mEllipseSize = new Point();
    private Point mEllipseHalfSize = new Point();
    private float mScaledMajor = 1.0f;
    private float mScaledMinor = 1.0f;

    public EllipseReticleView(Activity activity, OnyxFragment onyxFragment) {
        super(activity);
        this.mOnyxFragment = onyxFragment;
        init();
    }

    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5.0f);
        mPaint.setColor(0xFFFFFFFF);
        // The baselines are in density-independent units; at density 2.0 they become 320 by 200
        // pixels.
        mScaledMajor = ELLIPSE_MAJOR_BASELINE * getResources().getDisplayMetrics().density;
        mScaledMinor = ELLIPSE_MINOR_BASELINE * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setReticleScale(float scale) {
        // The scale argument is not kept, because the next draw reads the current scale from the
        // fragment; queuing a redraw is enough.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    public void onDrawReticle(Canvas canvas) {
        // Worked example: on a 1080x1920 canvas at density 2.0 and scale 1.0, the center is (540,
        // 960), the half sizes are 160 and 100, and the active region becomes (380, 860, 700,
        // 1060).
        mCanvasCenter.set(Math.round(canvas.getWidth() / 2.0f), Math.round(canvas.getHeight() / 2.0f));
        mEllipseSize.x = Math.round(mScaledMajor * mOnyxFragment.getReticleScale());
        mEllipseSize.y = Math.round(mScaledMinor * mOnyxFragment.getReticleScale());
        mEllipseHalfSize.x = Math.round(mScaledMajor / 2.0f * mOnyxFragment.getReticleScale());
        mEllipseHalfSize.y = Math.round(mScaledMinor / 2.0f * mOnyxFragment.getReticleScale());
        RectF rect = getActiveRegion();
        // Each half size is rounded on its own, so the drawn width and height are always twice an
        // integer. The region object is reused rather than allocated every frame.
        rect.set(mCanvasCenter.x - mEllipseHalfSize.x, mCanvasCenter.y - mEllipseHalfSize.y, mCanvasCenter.x + mEllipseHalfSize.x, mCanvasCenter.y + mEllipseHalfSize.y);
        setActiveRegion(rect);
        canvas.drawOval(getActiveRegion(), mPaint);
        canvas.drawCircle(mCanvasCenter.x, mCanvasCenter.y, 5.0f, mPaint);
    }

    @Override
    public void onAutoCaptureStateChanged(AutoCaptureStateEnum autoCaptureStateEnum) {
        // The outline is orange while focusing, green when focused, red when autofocus failed, and
        // white when idle or in any other state. The new color shows from the next draw.
        switch (autoCaptureStateEnum) {
            case IDLE:
                mPaint.setColor(0xFFFFFFFF);
                break;
            case FOCUSING:
                mPaint.setColor(Color.rgb(238, 154, 0));
                break;
            case FOCUSED:
                mPaint.setColor(0xFF00FF00);
                break;
            case AUTOFOCUS_FAILED:
                mPaint.setColor(0xFFFF0000);
                break;
            default:
                mPaint.setColor(0xFFFFFFFF);
                break;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });

    }
}
