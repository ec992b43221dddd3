/*
 * Maps view pixels back into the origin-centred area space by inverting the matrix produced by an
 * AreaToViewTransformFactory. That factory is created once in the constructor with the given
 * displayOrientation.
 */
package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class ViewToAreaTransformFactory extends AbstractTransformFactory {
    AreaToViewTransformFactory transformFactory = null;

    public ViewToAreaTransformFactory(int displayOrientation) {
        transformFactory = new AreaToViewTransformFactory(displayOrientation);
    }


    @Override
    public Matrix makeTransform(int displayRotation, int viewWidth, int viewHeight, int pictureSize) {
        Matrix m = transformFactory.makeTransform(displayRotation,viewWidth,viewHeight,pictureSize);

        Matrix inverted = new Matrix();
        // If the forward matrix cannot be inverted, invert returns false and identity is returned.
        m.invert(inverted);
        return inverted;
    }
}
