/*
 * Draws four finger guides stacked vertically. Each is built like a single finger guide: a stroked
 * outline with a rounded tip reaching in from the left, plus a fill overlay outside it, mirrored
 * when the orientation is RIGHT. Per draw, each guide's region is the centered, scaled region
 * shifted up or down by a fraction of the canvas height. Its tip x is shifted from the canvas
 * center by a fraction of the width. The shared region and both path fields are overwritten for
 * each guide, so after a draw they describe the fourth one.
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

public class FourFingerReticleView extends AbstractReticleView {

    private final float ELLIPSE_MAJOR_BASELINE = 160.0f;
    private final float ELLIPSE_MINOR_BASELINE = 100.0f;
    private final float FINGER_LENGTH_BASELINE = 100.0f;
    private final float STROKE_WIDTH = 5.0f;
    private OnyxFragment mOnyxFragment;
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
    private float mHeightWeight = 1.0f;

    public FourFingerReticleView(Activity activity, OnyxFragment onyxFragment) {
        super(activity);
        this.mOnyxFragment = onyxFragment;
        init();
    }

    private void init() {
        mFingerPaint.setAntiAlias(true);
        mFingerPaint.setStyle(Paint.Style.STROKE);
        mFingerPaint.setStrokeWidth(STROKE_WIDTH);
        mFingerPaint.setColor(0xFFFFFFFF);
        mAlphaPaint.setAntiAlias(true);
        mAlphaPaint.setStyle(Paint.Style.FILL);
        mAlphaPaint.setColor(0xFF000000);
        // Alpha 0 makes the overlay fill fully transparent, so the four overlays, each spanning
        // the whole canvas, leave the view undimmed.
        mAlphaPaint.setAlpha(0);
        mScaledMajor = ELLIPSE_MAJOR_BASELINE * getResources().getDisplayMetrics().density;
        mScaledMinor = ELLIPSE_MINOR_BASELINE * getResources().getDisplayMetrics().density;
        mScaledFingerLength = FINGER_LENGTH_BASELINE * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setReticleScale(float scale) {
        // The scale argument is not kept, because each draw reads the fragment's current scale;
        // only a redraw is requested.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    public void onDrawReticle(Canvas canvas) {
        mCanvasCenter.set(Math.round(canvas.getWidth() / 2.0f), Math.round(canvas.getHeight() / (2.0f * mHeightWeight)));
        mArcSize.x = Math.round(mScaledMajor * mOnyxFragment.getReticleScale());
        mArcSize.y = Math.round(mScaledMinor * mOnyxFragment.getReticleScale());
        mArcHalfSize.x = Math.round(mScaledMajor / 2.0f * mOnyxFragment.getReticleScale());
        mArcHalfSize.y = Math.round(mScaledMinor / 2.0f * mOnyxFragment.getReticleScale());
        // Worked example on a 1080x1920 canvas: quarterHeight 480 and quarterWidth 270 give
        // vertical shifts of -600, about -204, about +204 and +600. From the center 540 they give
        // tip x values of 405, 742.5, 675 and 324.
        float quarterHeight = canvas.getHeight() / 4.0f;
        float quarterWidth = canvas.getWidth() / 4.0f;
        float offsetFromCenter = quarterHeight * 1.25f;
        float leftFingerOffset = -quarterWidth / 2.0f;
        float leftMiddleFingerOffset = 0.75f * quarterWidth;
        float middleRightFingerOffset = 0.5f * quarterWidth;
        float rightFingerOffset = quarterWidth / 1.25f;
        // Order matters only for the shared state: the last call leaves the bottom guide's region
        // as the active region.
        drawReticleRect(canvas, -offsetFromCenter, leftFingerOffset);
        drawReticleRect(canvas, -quarterHeight / 2.35f, leftMiddleFingerOffset);
        drawReticleRect(canvas, quarterHeight / 2.35f, middleRightFingerOffset);
        drawReticleRect(canvas, offsetFromCenter, -rightFingerOffset);
    }

    private void drawReticleRect(Canvas canvas, float offset, float fingerLengthOffset) {
        RectF rect = getActiveRegion();
        // Only y is shifted, and the paths read only top and bottom, so the tip position comes
        // solely from fingerLengthOffset.
        rect.set(mCanvasCenter.x - mArcHalfSize.x, (mCanvasCenter.y - mArcHalfSize.y) + offset, mCanvasCenter.x + mArcHalfSize.x, (mCanvasCenter.y + mArcHalfSize.y) + offset);
        setActiveRegion(rect);
        onFirstDrawReticle(canvas, fingerLengthOffset);
        // Per guide, the overlay goes down before the outline so the outline stays on top.
        canvas.drawPath(mAlphaPath, mAlphaPaint);
        canvas.drawPath(mFingerPath, mFingerPaint);
    }

    private void onFirstDrawReticle(Canvas canvas, float fingerLenghtOffset) {
        // rebuild the shaded overlay and the finger outline for the current active region
        mAlphaPath = makeAlphaPath(mCanvasCenter.x + fingerLenghtOffset, canvas);
        mFingerPath = makeFingerPath(mCanvasCenter.x + fingerLenghtOffset, canvas);
    }

    @Override
    public void onAutoCaptureStateChanged(AutoCaptureStateEnum autoCaptureStateEnum) {
        // The outlines are orange while focusing, green when focused, red on autofocus failure,
        // and white otherwise, from the next draw on.
        switch (autoCaptureStateEnum) {
            case IDLE:
                mFingerPaint.setColor(0xFFFFFFFF);
                break;
            case FOCUSING:
                mFingerPaint.setColor(Color.rgb(238, 154, 0));
                break;
            case FOCUSED:
                mFingerPaint.setColor(0xFF00FF00);
                break;
            case AUTOFOCUS_FAILED:
                mFingerPaint.setColor(0xFFFF0000);
                break;
            default:
                mFingerPaint.setColor(0xFFFFFFFF);
                break;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });

    }

    private Path makeAlphaPath(float fingerLength, Canvas canvas) {
        // Extending the rectangle one stroke width past the left, top and right edges keeps the
        // fill's border off the visible canvas.
        RectF rect = new RectF(-STROKE_WIDTH, -STROKE_WIDTH, canvas.getWidth() + STROKE_WIDTH, (canvas.getHeight() / mHeightWeight));
        Path fingerPath = makeFingerSegment(fingerLength);
        Path alphaPath = new Path();
        alphaPath.moveTo(rect.left, rect.top);
        alphaPath.lineTo(rect.left, getActiveRegion().top);
        // The segment's moveTo begins the contour that is filled. It traces the finger top, tip
        // and bottom, then the canvas bottom, right and top, so the finger shape is left out of
        // the fill.
        alphaPath.addPath(fingerPath);
        alphaPath.lineTo(rect.left, rect.bottom);
        alphaPath.lineTo(rect.right, rect.bottom);
        alphaPath.lineTo(rect.right, rect.top);
        alphaPath.lineTo(rect.left, rect.top);
        alphaPath.close();

        if (getOrientation() == Orientation.RIGHT) {
            return flipPathHorizontal(alphaPath, canvas);
        } else {
            return alphaPath;
        }
    }

    private Path flipPathHorizontal(Path path, Canvas canvas) {
        Matrix matrix = new Matrix();
        // Each x maps to width minus x; for width 1080, the tip at 405 lands at 675. The given
        // path is transformed in place.
        matrix.postScale(-1, 1);
        matrix.postTranslate(canvas.getWidth(), 0);
        path.transform(matrix);
        return path;
    }

    private Path makeFingerSegment(float fingerLength) {
        float top = getActiveRegion().top;
        float bottom = getActiveRegion().bottom;
        float cpoint2 = mScaledFingerLength;
        Path p = new Path();
        p.moveTo(-STROKE_WIDTH, top);              // first point
        p.lineTo(fingerLength, top);
        // Both control points lie mScaledFingerLength past fingerLength, so the tip bulges out by
        // three quarters of that length, 150 pixels at density 2.0.
        p.cubicTo(fingerLength + cpoint2, top, fingerLength + cpoint2, bottom, fingerLength, bottom);
        p.lineTo(-STROKE_WIDTH, bottom);
        return p;
    }

    private Path makeFingerPath(float fingerLength, Canvas canvas) {

        Path path = makeFingerSegment(fingerLength);
        if (getOrientation() == Orientation.RIGHT) {
            path = flipPathHorizontal(path, canvas);
        }
        // The closing edge lies at x = -5, or width + 5 after flipping, so its 5-pixel stroke
        // stays off-canvas.
        path.close();
        return path;
    }
}
