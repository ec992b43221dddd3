/*
 * Returns the inverse of the upper-third camera-to-view matrix built with the same
 * displayOrientation, so view points map back to camera image coordinates. The four arguments are
 * forwarded by position, arriving there as viewWidth, viewHeight, imageWidth and imageHeight.
 */
package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class UpperThirdViewToCameraTransformFactory extends AbstractTransformFactory {
    private int displayOrientation;

    public UpperThirdViewToCameraTransformFactory(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    @Override
    public Matrix makeTransform(int displayRotation, int viewWidth, int viewHeight, int pictureSize) {
        Matrix m = new UpperThirdCameraToViewTransformFactory(displayOrientation).makeTransform(displayRotation,viewWidth,viewHeight,pictureSize);

        Matrix inverted = new Matrix();
        // Matrix.invert returns false and leaves inverted untouched when m is singular, for
        // instance with a zero view size, so identity is returned then.
        m.invert(inverted);
        return inverted;
    }
}
