/*
 * Reads the minimum focus distance, in dioptres, for the camera with id "0" from its Camera2
 * characteristics. It falls back to 0 when the key is absent or the camera cannot be accessed.
 */
package com.talretor.onyxcamera.ui.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class Camera2CharacteristicsUtil {

    /**
     * Gets the minimum focus distance
     * @return smallest distance in dioptres for the camera, or 0 if there's not
     */
    public float getMinLensDistance(Context context) {
        CameraManager cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        Float minValues = 0f;
        try {
            // Only camera "0" is queried, whichever camera is actually in use.
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics("0");
            minValues = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            if(minValues == null) {
                return 0f;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return minValues;
    }

}
