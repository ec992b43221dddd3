/*
 * Builds the same stretch-and-recentre matrix as the centre-crop factory. The view's shorter axis
 * (x when the view is square or taller) is scaled by maxRatio/minRatio and translated by
 * scaledValue, so that axis's midpoint stays fixed.
 */
package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class TextureViewTransformFactory extends AbstractTransformFactory {
    @Override
    public Matrix makeTransform(int viewWidth, int viewHeight, int previewWidth, int previewHeight) {

        float ratioX = ((float)viewWidth) / ((float)previewWidth);
        float ratioY = ((float)viewHeight) / ((float)previewHeight);

        float maxRatio = Math.max(ratioX,ratioY);
        float minRatio = Math.min(ratioX,ratioY);

        float smallestDimension = Math.min(viewWidth,viewHeight);

        // With a 600x1200 view and a 600x600 preview, the ratios are 1 and 2, so x scales by 2 and
        // shifts by 600*0.5*(1-2) = -300; x=300 stays at 300.
        float scaledValue = smallestDimension * 0.5f * (1f - (maxRatio/minRatio));

        Matrix m = new Matrix();
        if(viewWidth > viewHeight) {
            m.setScale(1f, maxRatio / minRatio);
            m.postTranslate(0, scaledValue);
        }
        else {
            m.setScale(maxRatio / minRatio,1f);
            m.postTranslate(scaledValue,0.0f);
        }
        return m;
    }
}
