/*
 * Returns the inverse of the upper-third preview-to-view matrix built with the same
 * displayOrientation, mapping view points back into preview coordinates. The arguments are
 * forwarded by position as viewWidth, viewHeight, imageWidth and imageHeight.
 */
package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class UpperThirdViewToPreviewTransformFactory extends AbstractTransformFactory {
    private int displayOrientation;

    public UpperThirdViewToPreviewTransformFactory(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    @Override
    public Matrix makeTransform(int displayRotation, int viewWidth, int viewHeight, int pictureSize) {
        Matrix m = new UpperThirdPreviewToViewTransformFactory(displayOrientation).makeTransform(displayRotation,viewWidth,viewHeight,pictureSize);

        Matrix inverted = new Matrix();
        // If m is singular, invert returns false and the freshly created identity matrix is
        // returned unchanged.
        m.invert(inverted);
        return inverted;
    }
}
