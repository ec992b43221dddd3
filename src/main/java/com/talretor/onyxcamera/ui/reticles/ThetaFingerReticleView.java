/*
 * Draws a finger-shaped outline and a half-transparent black mask over the camera view, centered
 * on the canvas plus adjustable offsets. Each onDrawReticle call computes the active region from
 * density-scaled ellipse sizes times the fragment's reticle scale, then rebuilds both paths from
 * that region, so the region must be set before the paths are built. For RIGHT orientation both
 * paths are mirrored across the canvas width. Autofocus state sets the outline color, and the
 * scale, angle and state setters post invalidate to the UI thread so the next draw picks up the
 * change.
 */
package com.talretor.onyxcamera.ui.reticles;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.talretor.onyxcamera.ui.OnyxFragment;

public class ThetaFingerReticleView extends AbstractReticleView {

    /**
     * Baseline sizes in dp; init multiplies them by display density, so density 2.0 gives a major
     * of 320 px, a minor of 200 px and a finger length of 200 px.
     */
    private final float ELLIPSE_MAJOR_BASELINE = 160;
    private final float ELLIPSE_MINOR_BASELINE = 100;
    private final float FINGER_LENGTH_BASELINE = 100;
    private final float STROKE_WIDTH = 5;
    private Point mCanvasCenter = new Point();
    private Point mArcSize = new Point();
    private Point mArcHalfSize = new Point();
    private float mScaledMajor = ELLIPSE_MAJOR_BASELINE;
    private float mScaledMinor = ELLIPSE_MINOR_BASELINE;
    private float mScaledFingerLength = FINGER_LENGTH_BASELINE;
    private Path mFingerPath = new Path();
    private Path mAlphaPath = new Path();
    private Paint mFingerPaint = new Paint();
    private Paint mAlphaPaint = new Paint();
    private OnyxFragment mOnyxFragment;
    /**
     * Degrees; used only after setReticleAngle has switched rotation on.
     */
    private float mReticleAngle = -60;
    private boolean mReticleRotated = false;
    private float mCenterXoffset = 0;
    private float mCenterYoffset = 0;

    public ThetaFingerReticleView(Activity activity, OnyxFragment arFragment) {
        super(activity);
        mOnyxFragment = arFragment;
        init();
    }

    private void init() {
        mFingerPaint.setAntiAlias(true);
        mFingerPaint.setStyle(Paint.Style.STROKE);
        mFingerPaint.setStrokeWidth(STROKE_WIDTH);
        mFingerPaint.setColor(Color.WHITE);

        mAlphaPaint.setAntiAlias(true);
        mAlphaPaint.setStyle(Paint.Style.FILL);
        mAlphaPaint.setColor(Color.BLACK);
        // Alpha 128 of 255 makes the black mask about half transparent.
        mAlphaPaint.setAlpha(128);

        mScaledMajor = ELLIPSE_MAJOR_BASELINE * getResources().getDisplayMetrics().density;
        mScaledMinor = ELLIPSE_MINOR_BASELINE * getResources().getDisplayMetrics().density;
        setScaledFingerLength(FINGER_LENGTH_BASELINE * getResources().getDisplayMetrics().density);
    }

    /**
     * Starts at the top-left of an oversized square, goes down to the active region top, appends
     * the finger outline as its own contour, then traces the square's bottom, right and top edges
     * back to the start before closing.
     */
    private Path makeAlphaPath(float fingerLength, Canvas canvas) {
        final float BORDER = 0.2f;
        // The square reaches 20% of the larger canvas side past each edge; for a 1080x1920 canvas,
        // size is 1920 and the square spans -384 to 2304 on both axes.
        float size = Math.max(canvas.getWidth(), canvas.getHeight());
        RectF alphaPathRect = new RectF(-BORDER * size, -BORDER * size, (1.0f + BORDER) * size, (1.0f + BORDER) * size);
        Path fingerPath = makeFingerSegment(fingerLength, canvas);

        Path alphaPath = new Path();
        alphaPath.moveTo(alphaPathRect.left, alphaPathRect.top);

        alphaPath.lineTo(alphaPathRect.left, getActiveRegion().top);
        alphaPath.addPath(fingerPath);

        alphaPath.lineTo(alphaPathRect.left, alphaPathRect.bottom);
        alphaPath.lineTo(alphaPathRect.right, alphaPathRect.bottom);
        alphaPath.lineTo(alphaPathRect.right, alphaPathRect.top);
        alphaPath.lineTo(alphaPathRect.left, alphaPathRect.top);

        alphaPath.close();

        if (this.getOrientation() == Orientation.RIGHT) {
            return flipPathHorizontal(alphaPath, canvas);
        } else {
            return alphaPath;
        }
    }

    /**
     * Mirrors in place so x becomes width - x; with width 1080, x = 300 becomes 780. The same Path
     * object is changed and returned.
     */
    private Path flipPathHorizontal(Path pathToFlip, Canvas canvas) {
        Matrix robotMatrix = new Matrix();
        robotMatrix.postScale(-1, 1);
        robotMatrix.postTranslate(canvas.getWidth(), 0);
        pathToFlip.transform(robotMatrix);
        return pathToFlip;
    }

    private Path makeFingerSegment(float insideX, Canvas canvas) {
        float top = getActiveRegion().top;
        float bottom = getActiveRegion().bottom;
        float bulbPointX = insideX + getScaledFingerLength();
        // A negative x beyond the canvas height starts the straight edges left of the visible
        // area.
        final float outsideX = -(canvas.getHeight() + 50);

        // Straight edges from off-screen to the fingertip, joined by a curved tip
        Path mFingerPath = new Path();
        mFingerPath.moveTo(outsideX, top);
        mFingerPath.lineTo(insideX, top);
        // Both control points sit at bulbPointX, so the tip reaches insideX + 0.75 × finger length
        // at its middle; a 200 px finger length bulges 150 px past insideX.
        mFingerPath.cubicTo(bulbPointX, top, bulbPointX, bottom, insideX, bottom);
        mFingerPath.lineTo(outsideX, bottom);

        return mFingerPath;
    }

    /**
     * The flip is applied before close, and close then joins the two off-screen ends into one
     * closed outline.
     */
    private Path makeFingerPath(float insideX, Canvas canvas) {
        Path segment = makeFingerSegment(insideX, canvas);
        if(this.getOrientation() == Orientation.RIGHT) {
            segment = flipPathHorizontal(segment, canvas);
        }
        segment.close();
        return segment;
    }


    @Override
    public void onDrawReticle(Canvas canvas) {
        // Rounded to whole pixels; a 1080x1920 canvas with zero offsets gives (540, 960).
        mCanvasCenter.set(Math.round(canvas.getWidth() / 2f + getCenterXoffset()), Math.round(canvas.getHeight() / 2f + getCenterYoffset()));
        mArcSize.x = Math.round(mScaledMajor * mOnyxFragment.getReticleScale());
        mArcSize.y = Math.round(mScaledMinor * mOnyxFragment.getReticleScale());
        // With major 320, minor 200 and scale 1, the half sizes are (160, 100), so around (540,
        // 960) the active region becomes (380, 860) to (700, 1060).
        mArcHalfSize.x = Math.round((mScaledMajor / 2f) * mOnyxFragment.getReticleScale());
        mArcHalfSize.y = Math.round((mScaledMinor / 2f) * mOnyxFragment.getReticleScale());
        RectF activeRegion = getActiveRegion();
        activeRegion.set(mCanvasCenter.x - mArcHalfSize.x, mCanvasCenter.y - mArcHalfSize.y, mCanvasCenter.x + mArcHalfSize.x, mCanvasCenter.y + mArcHalfSize.y);
        setActiveRegion(activeRegion);
        // Must come after setActiveRegion, because both path builders read the region's top and
        // bottom.
        onFirstDrawReticle(canvas);
        if (isReticleRotated()) {
            // Rotates around the reticle center, so the mask and the outline turn together.
            canvas.rotate(getReticleAngle(), mCanvasCenter.x, mCanvasCenter.y);
        }
        canvas.drawPath(mAlphaPath, mAlphaPaint);
        canvas.drawPath(mFingerPath, mFingerPaint);
    }

    /**
     * Rebuilds the alpha and finger paths from the current canvas center and active region.
     * This is called from onDrawReticle, after the active region has been updated.
     *
     * @param canvas the canvas onto which the reticle is drawn
     */
    private void onFirstDrawReticle(Canvas canvas) {
        // Both paths end their straight edges at the center x, so the fingertip bulges right of
        // center, or left after the RIGHT flip.
        mAlphaPath = makeAlphaPath(mCanvasCenter.x, canvas);
        mFingerPath = makeFingerPath(mCanvasCenter.x, canvas);
    }

    @Override
    public void setReticleScale(float val) {
        // val is not stored; the scale is read from the fragment at draw time, so this only
        // schedules a redraw.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    public void onAutoCaptureStateChanged(AutoCaptureStateEnum state) {
        // Only the paint color changes here; it shows on screen once the invalidate posted below
        // redraws the view.
        switch (state) {
            case IDLE:
                mFingerPaint.setColor(Color.WHITE);

                break;
            case FOCUSING:
                mFingerPaint.setColor(Color.rgb(238, 154, 0));

                break;
            case FOCUSED:
                mFingerPaint.setColor(Color.GREEN);
                break;
            case AUTOFOCUS_FAILED:
                mFingerPaint.setColor(Color.RED);
                break;
            default:
                mFingerPaint.setColor(Color.WHITE);
        }
        // invalidate has to run on the UI thread, so it is posted there, which lets this method be
        // called from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Once an angle is set, rotation stays on, because nothing in this class sets mReticleRotated
     * back to false.
     */
    public void setReticleAngle(float reticleAngle) {
        mReticleAngle = reticleAngle;
        this.setReticleRotated(true);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    private float getReticleAngle() {
        return mReticleAngle;
    }

    private boolean isReticleRotated() {
        return mReticleRotated;
    }

    private void setReticleRotated(boolean mReticleRotated) {
        this.mReticleRotated = mReticleRotated;
    }

    public float getCenterXoffset() {
        return mCenterXoffset;
    }

    /**
     * The offsets are read only in onDrawReticle and no redraw is requested here, so the change
     * shows at the next draw.
     */
    public void setCenterXoffset(float mCenterXoffset) {
        this.mCenterXoffset = mCenterXoffset;
    }

    public float getCenterYoffset() {
        return mCenterYoffset;
    }

    public void setCenterYoffset(float mCenterYoffset) {
        this.mCenterYoffset = mCenterYoffset;
    }

    public float getScaledFingerLength() {
        return mScaledFingerLength;
    }

    /**
     * A length in pixels that makeFingerSegment reads the next time the paths are rebuilt; init
     * passes the density-scaled baseline.
     */
    public void setScaledFingerLength(float mScaledFingerLength) {
        this.mScaledFingerLength = mScaledFingerLength;
    }
}
