/*
 * Builds a preview-to-view matrix that rotates the preview by displayOrientation about the
 * preview's own centre. It then scales so the longer preview side spans viewWidth and the shorter
 * spans viewHeight. For a 1920x1080 preview in a 1080x1920 view, x scales by 0.5625 and y by about
 * 1.78.
 */
package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class CenterCropPreviewToViewTransformFactory extends AbstractTransformFactory {
    private int displayOrientation;

    public CenterCropPreviewToViewTransformFactory(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    @Override
    public Matrix makeTransform(int viewWidth, int viewHeight, int previewWidth, int previewHeight) {
        int previewMax = Math.max(previewWidth, previewHeight);
        int previewMin = Math.min(previewWidth, previewHeight);

        Matrix m = new Matrix();
        m.postRotate(displayOrientation,previewWidth/2f,previewHeight/2f);
        m.postScale(viewWidth / (float) previewMax, viewHeight / (float) previewMin );
        return m;
    }
}
