/*
 * Builds a matrix that stretches the view's shorter axis by the larger view/preview ratio divided
 * by the smaller one, leaving the other axis unscaled. It then shifts along the stretched axis so
 * that axis's midpoint stays where it was.
 */
package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class CenterCropTransformFactory extends AbstractTransformFactory {
    @Override
    public Matrix makeTransform(int viewWidth, int viewHeight, int previewWidth, int previewHeight) {

        float ratioX = ((float) viewWidth) / ((float) previewWidth);
        float ratioY = ((float) viewHeight) / ((float) previewHeight);

        float maxRatio = Math.max(ratioX, ratioY);
        float minRatio = Math.min(ratioX, ratioY);

        float smallestDimension = Math.min(viewWidth, viewHeight);

        // Negative whenever the ratios differ, which cancels the midpoint's growth. For a 1000x500
        // view and a 500x500 preview, the ratios are 2 and 1, so the scale is 2 and the shift is
        // 500*0.5*(1-2) = -250; y=250 maps to 500-250 = 250.
        float scaledValue = smallestDimension * 0.5f * (1f - (maxRatio / minRatio));

        Matrix m = new Matrix();
        // A square view takes the else branch and stretches x; equal ratios give a scale of 1 and
        // a shift of 0, i.e. identity.
        if (viewWidth > viewHeight) {
            m.setScale(1f, maxRatio / minRatio);
            m.postTranslate(0, scaledValue);
        } else {
            m.setScale(maxRatio / minRatio, 1f);
            m.postTranslate(scaledValue, 0);
        }
        return m;
    }
}
