/*
 * Builds an OnyxFragment for an OnyxConfiguration: the constructor gets the fragment from the
 * factory for the configured activity, attaches the configuration and schedules the mitt overlay
 * reticle on the UI thread, and build() makes the reticle visible, reattaches the configuration
 * and, unless manual capture is configured, schedules a one-shot auto capture. Both pieces of UI
 * work go through runOnUiThread, so when the builder is used off the UI thread they are queued in
 * that order and the reticle is set before capture starts.
 */
package com.talretor.onyxcamera.config;

import android.app.Activity;
import android.view.View;

import com.talretor.onyxcamera.ui.OnyxFragment;
import com.talretor.onyxcamera.ui.OnyxFragmentFactory;
import com.talretor.onyxcamera.ui.reticles.FingerReticleView;
import com.talretor.onyxcamera.ui.reticles.FourFingerReticleView;
import com.talretor.onyxcamera.ui.reticles.MittOverlayReticleView;
import com.talretor.onyxcamera.ui.reticles.Reticle;
import com.talretor.onyxcamera.ui.reticles.ThetaFingerReticleView;

import lombok.Data;

@Data
class OnyxFragmentBuilder {

    public static final String TAG = "OnyxFragmentBuilder";

    private Activity activityForRunningConfiguredOnyx;
    private OnyxConfiguration onyxConfig;
    private OnyxFragment onyxFragment;
    private boolean implicitAutoCapture = true;
    /**
     * Posted by build(); it reads onyxFragment only when it runs, so replacing the fragment
     * through its setter before then changes which fragment starts capturing.
     */
    private Runnable oneShotAutoCaptureRunnable = new Runnable() {
        @Override
        public void run() {
            onyxFragment.startOneShotAutoCapture();
        }
    };

    OnyxFragmentBuilder(OnyxConfiguration onyxConfig) {
        this.activityForRunningConfiguredOnyx = onyxConfig.getActivityForRunningConfiguredOnyx();
        this.onyxConfig = onyxConfig;
        this.onyxFragment = new OnyxFragmentFactory().getOnyxFragment(activityForRunningConfiguredOnyx);
        onyxFragment.setOnyxConfig(onyxConfig);
        useMittOverlayReticleView();
    }

    private void useFingerReticleView(Reticle.Orientation orientation) {
        onyxFragment.setReticleView(getFingerReticleView(orientation));
    }

    private void setUseFourFingerReticleView(Reticle.Orientation orientation) {
        onyxFragment.setReticleView(getFourFingerReticleView(orientation));
    }

    private void useMittOverlayReticleView() {
        activityForRunningConfiguredOnyx.runOnUiThread(() -> {
            onyxFragment.setReticleView(new MittOverlayReticleView(activityForRunningConfiguredOnyx, onyxFragment));
        });
    }

    /**
     * The angle is applied before the view is attached, so the fragment receives the reticle with
     * its angle already set.
     */
    private void setUseThetaReticleView(float angleDegrees) {
        ThetaFingerReticleView reticleView = new ThetaFingerReticleView(activityForRunningConfiguredOnyx, onyxFragment);
        reticleView.setReticleAngle(angleDegrees);
        onyxFragment.setReticleView(reticleView);
    }

    private FingerReticleView getFingerReticleView(Reticle.Orientation orientation) {
        FingerReticleView reticleView = new FingerReticleView(activityForRunningConfiguredOnyx, onyxFragment);
        reticleView.setOrientation(orientation);
        return reticleView;
    }

    private FourFingerReticleView getFourFingerReticleView(Reticle.Orientation orientation) {
        FourFingerReticleView reticleView = new FourFingerReticleView(activityForRunningConfiguredOnyx, onyxFragment);
        return reticleView;
    }

    public OnyxFragment build() {
        onyxFragment.setReticleVisibility(View.VISIBLE);
        onyxFragment.setOnyxConfig(onyxConfig);

        if (!onyxConfig.useManualCapture()) {
            activityForRunningConfiguredOnyx.runOnUiThread(oneShotAutoCaptureRunnable);
        }

        return onyxFragment;
    }
}
