package com.talretor.onyxcamera.ui.transforms;

import android.graphics.Matrix;

public class UpperThirdCameraToViewTransformFactory extends AbstractTransformFactory {
    private int displayOrientation;

    public UpperThirdCameraToViewTransformFactory(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    @Override
    public Matrix makeTransform(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {

        Matrix m = new Matrix();

        // Only 90, -270, 270 and -90 get a pre-shift. Any other value, including 0 and 180,
        // rotates about the origin with no shift.
        switch (displayOrientation) {
            case 90:
            case -270:
                // Rotation happens about the origin, so shift the image first
                // to keep it in the visible quadrant after rotating.
                m.postTranslate(0, -imageHeight);
                break;
            case 270:
            case -90:
                // Rotation happens about the origin, so shift the image first
                // to keep it in the visible quadrant after rotating.
                m.postTranslate(-imageWidth, 0);
                break;
        }
        m.postRotate(displayOrientation);
        // Image height is divided into view width and image width into view height, matching the
        // quarter-turn cases above.
        m.postScale(viewWidth / (float) imageHeight, viewHeight / (float) imageWidth);
        m.postTranslate(0, -viewHeight / 3f); // Shift up by a third of the view height.

        return m;
    }
}
