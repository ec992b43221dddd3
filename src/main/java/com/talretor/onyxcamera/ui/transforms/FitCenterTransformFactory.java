/*
 * Builds a matrix that keeps x unchanged and scales y about the view centre by the preview aspect
 * ratio times the view aspect ratio. A 1600x1200 preview in a 1000x1000 view gives a y scale of
 * 1.333.
 */
package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class FitCenterTransformFactory extends AbstractTransformFactory {
    @Override
    public Matrix makeTransform(int viewWidth, int viewHeight, int previewWidth, int previewHeight) {
        Matrix m = new Matrix();
        m.setScale(1f,((float)previewWidth / (float)previewHeight) * (float)viewWidth / (float) viewHeight,viewWidth / 2f, viewHeight / 2f);
        return m;
    }
}
