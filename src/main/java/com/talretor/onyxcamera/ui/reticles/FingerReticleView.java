/*
 * Draws a single finger guide: a stroked outline with a straight top edge, a rounded tip and a
 * straight bottom edge reaching in from the left, plus a semi-transparent black overlay over
 * everything outside that shape. On each draw the active region is centered from density-scaled
 * baselines and the fragment's reticle scale. Both paths are then rebuilt from the region's top
 * and bottom, and a RIGHT orientation mirrors them across the canvas width. Auto-capture state
 * changes recolor the outline and queue a redraw.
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

public class FingerReticleView extends AbstractReticleView {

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
    /**
     * At 1.0 the center sits at half the canvas height and the overlay reaches the canvas bottom.
     */
    private float mHeightWeight = 1.0f;

    public FingerReticleView(Activity activity, OnyxFragment onyxFragment) {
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
        // Alpha 128 of 255 roughly halves the brightness of whatever lies under the overlay.
        mAlphaPaint.setAlpha(128);
        mScaledMajor = ELLIPSE_MAJOR_BASELINE * getResources().getDisplayMetrics().density;
        mScaledMinor = ELLIPSE_MINOR_BASELINE * getResources().getDisplayMetrics().density;
        mScaledFingerLength = FINGER_LENGTH_BASELINE * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setReticleScale(float scale) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    public void onDrawReticle(Canvas canvas) {
        // The tip is placed at the canvas center x. The region's top and bottom set the finger's
        // thickness, while its left and right bounds are not read by the paths.
        mCanvasCenter.set(Math.round(canvas.getWidth() / 2.0f), Math.round(canvas.getHeight() / (2.0f * mHeightWeight)));
        mArcSize.x = Math.round(mScaledMajor * mOnyxFragment.getReticleScale());
        mArcSize.y = Math.round(mScaledMinor * mOnyxFragment.getReticleScale());
        mArcHalfSize.x = Math.round(mScaledMajor / 2.0f * mOnyxFragment.getReticleScale());
        mArcHalfSize.y = Math.round(mScaledMinor / 2.0f * mOnyxFragment.getReticleScale());
        RectF rect = getActiveRegion();
        rect.set(mCanvasCenter.x - mArcHalfSize.x, mCanvasCenter.y - mArcHalfSize.y, mCanvasCenter.x + mArcHalfSize.x, mCanvasCenter.y + mArcHalfSize.y);
        setActiveRegion(rect);
        onFirstDrawReticle(canvas);
        // The overlay is drawn first so the outline is stroked on top of it.
        canvas.drawPath(mAlphaPath, mAlphaPaint);
        canvas.drawPath(mFingerPath, mFingerPaint);
    }

    private void onFirstDrawReticle(Canvas canvas) {
        // rebuild the shaded overlay and the finger outline for the current active region
        mAlphaPath = makeAlphaPath(mCanvasCenter.x, canvas);
        mFingerPath = makeFingerPath(mCanvasCenter.x, canvas);
    }

    @Override
    public void onAutoCaptureStateChanged(AutoCaptureStateEnum autoCaptureStateEnum) {
        // The outline is orange while focusing, green when focused, red on autofocus failure, and
        // white otherwise; the redraw below applies the change.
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
        // The rectangle extends one stroke width past the left, top and right edges, so no edge of
        // the fill lands on the visible canvas.
        RectF rect = new RectF(-STROKE_WIDTH, -STROKE_WIDTH, canvas.getWidth() + STROKE_WIDTH, (canvas.getHeight() / mHeightWeight));
        Path fingerPath = makeFingerSegment(fingerLength, canvas);
        Path alphaPath = new Path();
        alphaPath.moveTo(rect.left, rect.top);
        alphaPath.lineTo(rect.left, getActiveRegion().top);
        // The finger segment's own moveTo starts the contour that matters. It runs along the
        // finger top, around the tip and back along the bottom, then around the canvas bottom,
        // right and top until close returns it to the region top. Its interior is therefore the
        // rectangle minus the finger shape, which stays undimmed.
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
        // Scaling then translating maps each x to width minus x. For width 1080, an x of 540 stays
        // 540 and the off-canvas -5 becomes 1085. The path passed in is changed in place and
        // returned.
        matrix.postScale(-1, 1);
        matrix.postTranslate(canvas.getWidth(), 0);
        path.transform(matrix);
        return path;
    }

    private Path makeFingerSegment(float fingerLength, Canvas canvas) {
        float top = getActiveRegion().top;
        float bottom = getActiveRegion().bottom;
        float cpoint2 = mScaledFingerLength;
        Path p = new Path();
        p.moveTo(-STROKE_WIDTH, top);              // first point
        p.lineTo(fingerLength, top);
        // Both control points sit cpoint2 past the tip, so the curve's x is fingerLength +
        // 3·cpoint2·t(1−t), peaking at 0.75·cpoint2 halfway along. At density 2.0 that puts the
        // tip 150 pixels beyond fingerLength.
        p.cubicTo(fingerLength + cpoint2, top, fingerLength + cpoint2, bottom, fingerLength, bottom);
        p.lineTo(-STROKE_WIDTH, bottom);
        return p;
    }

    private Path makeFingerPath(float fingerLength, Canvas canvas) {

        Path path = makeFingerSegment(fingerLength, canvas);
        if (getOrientation() == Orientation.RIGHT) {
            path = flipPathHorizontal(path, canvas);
        }
        // Closing adds an edge between bottom and top at x = -5, or width + 5 when flipped. With a
        // 5-pixel stroke that edge stays off the canvas, so only the top, tip and bottom are
        // visible.
        path.close();
        return path;
    }
}
