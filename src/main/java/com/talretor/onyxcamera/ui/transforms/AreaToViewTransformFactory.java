/*
 * Builds a matrix that maps points in an origin-centred space into view pixels. It rotates by
 * displayOrientation about the origin, scales each axis by the view/image size ratio, then moves
 * the origin to the view centre.
 */
package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class AreaToViewTransformFactory extends AbstractTransformFactory {
    private int displayOrientation;

    public AreaToViewTransformFactory(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    @Override
    public Matrix makeTransform(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {

        Matrix m = new Matrix();
        m.postRotate(displayOrientation);
        m.postScale(viewWidth / (float) imageWidth, viewHeight / (float) imageHeight); // Scale to view coordinates.
        m.postTranslate(viewWidth / 2f, viewHeight / 2f); // Move the origin to the view center.

        return m;
    }
}
