/*
 * Picks and builds the camera fragment for an activity once OpenCV is available. The static block
 * runs once, when the class is first initialized, and loads OpenCV. Onyx core is initialized only
 * if that load succeeds; a failure is just logged at debug level. Each getOnyxFragment call then
 * picks the Camera2 or Camera1 fragment.
 */
package com.talretor.onyxcamera.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.talretor.onyx.core;
import com.talretor.onyxcamera.ui.util.Camera2Util;

import org.opencv.android.OpenCVLoader;

public class OnyxFragmentFactory {

    private final static String TAG = "OnyxFragmentFactory";

    static {
        boolean success = OpenCVLoader.initDebug();
        if (!success){
            Log.d(TAG, "Unable to load OpenCV!");
        } else {
            Log.i(TAG, "OpenCV loaded successfully");
            core.initOnyx();
        }
    }

    /**
     * Every call returns a new fragment; the activity is used only as a Context for the Camera2
     * check.
     */
    public OnyxFragment getOnyxFragment(Activity activity) {
        return getCorrectCameraFragment(activity);
    }

    private OnyxFragment getCorrectCameraFragment(Context context) {
        // Use the Camera2 fragment where supported, otherwise fall back to the Camera1 fragment
        if (Camera2Util.isCamera2Fragment(context))
            return new OnyxCamera2Fragment();
        return new OnyxCamera1Fragment();
    }
}
