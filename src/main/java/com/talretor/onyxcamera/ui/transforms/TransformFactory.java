package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

/**
 * Makes the matrix that maps one coordinate space (view, preview, camera or area) onto another.
 */
public interface TransformFactory {
    Matrix makeTransform(int viewWidth, int viewHeight, int previewWidth, int previewHeight);
}
