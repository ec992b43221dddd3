/*
 * Reports whether the Camera2 path should be treated as broken on this device. It returns true
 * when Build.MODEL contains any listed entry as a substring, or when the remote config flag says
 * so.
 */
package com.talretor.onyxcamera.ui.util;

import android.content.Context;
import android.os.Build;

import com.talretor.onyxcamera.config.remoteconfig.RemoteConfigHelper;

public class Camera2Blacklist {
    /**
     * Entries are matched as substrings, so longer model names that include an entry also match.
     */
    private static final String[] CAMERA2_BLACKLIST_DEVICE_VARIANTS = {"SM-G95","SM-G92","SM-G930","SM-G891","SM-T82","Nexus 6","WAS-LX1","WAS-LX2","WAS-LX3","WAS-LX1A","WAS-LX2J","WAS-L03T","WAS-AL00","WAS-TL10","SM-A346","STK-L21", "STK-LX3","STK-L22"};

    public static boolean isCamera2Broken(Context context) {
        // The local list is checked first; a match short-circuits, so the remote config helper is
        // not called.
        return containsVariant(CAMERA2_BLACKLIST_DEVICE_VARIANTS) || RemoteConfigHelper.isCam2Blacklist(context);
    }

    private static boolean containsVariant(String[] arr) {
        for(String entry : arr) {
            // A null model never matches any entry.
            if(Build.MODEL != null && Build.MODEL.contains(entry)) {
                return true;
            }
        }
        return false;
    }
}
