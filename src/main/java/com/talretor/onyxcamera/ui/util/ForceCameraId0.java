/*
 * Returns true when Build.MODEL contains any listed entry as a substring, so longer model names
 * that include an entry also match. A null model gives false.
 */
package com.talretor.onyxcamera.ui.util;

import android.os.Build;

public class ForceCameraId0 {
    private static final String[] FORCE_CAMERA_ID_0 = {"SM-G97","SM-G98","SM-N96","SM-N97","SM-N77"};

    public static boolean getForceCameraId0() { return containsVariant(FORCE_CAMERA_ID_0);}

    private static boolean containsVariant(String[] arr) {
        for(String entry : arr) {
            if(Build.MODEL != null && Build.MODEL.contains(entry)) {
                return true;
            }
        }
        return false;
    }
}
