/*
 * Sets a default finger reticle when none was given before onCreate, builds an OnyxCamera2Layout
 * that serves as both camera controller and layout, and on pause releases the camera and stops the
 * controller's background thread.
 */
package com.talretor.onyxcamera.ui;

import android.os.Bundle;
import android.util.Log;

import com.talretor.onyxcamera.ui.reticles.FingerReticleView;

/**
 * OnyxFragment implementation backed by OnyxCamera2Layout
 */
public class OnyxCamera2Fragment extends OnyxFragment {
    private static final String TAG = "OnyxCamera2Fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getReticleView() == null) {
            setReticleView(new FingerReticleView(getActivity(), this));
        }

        OnyxCamera2Layout cameraLayout = new OnyxCamera2Layout(getActivity(),
                getReticleView(), getOnyxConfig());
        createOnyxFragment(cameraLayout, cameraLayout);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // The camera is released before its background thread stops; the base class reopens it in
        // onResume.
        getCameraLayoutController().releaseCameraSafely();
        getCameraLayoutController().stopBackgroundThread();
    }
}
