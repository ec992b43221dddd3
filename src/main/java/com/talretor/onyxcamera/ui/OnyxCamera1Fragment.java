/*
 * Fragment that builds a Camera1 capture layout around a reticle view and releases the camera when
 * the fragment pauses.
 */
package com.talretor.onyxcamera.ui;

import android.os.Bundle;
import android.util.Log;

import com.talretor.onyxcamera.ui.reticles.FingerReticleView;

/**
 * Fragment that runs the capture with the Camera1 layout, extends {@link OnyxFragment}
 */
public class OnyxCamera1Fragment extends OnyxFragment
{

    private static final String TAG = "OnyxCamera1Fragment";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");

        // An existing reticle view is reused; a new finger reticle is created only when none has
        // been set.
        if (getReticleView() == null)
            setReticleView(new FingerReticleView(getActivity(), this));
        OnyxCamera1Layout cameraLayout = new OnyxCamera1Layout(getActivity(), getReticleView(), getOnyxConfig());
        // The same layout object is passed as both arguments.
        createOnyxFragment(cameraLayout, cameraLayout);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        getCameraLayoutController().releaseCameraSafely();
    }

}
