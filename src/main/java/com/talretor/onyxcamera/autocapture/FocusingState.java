/*
 * Requests autofocus once and then waits for the result. Frames that arrive while focus is pending
 * change nothing. Success moves to FocusedState; failure shows the AUTOFOCUS_FAILED reticle,
 * reports AUTOFOCUS_FAILURE and restarts tracking.
 */
package com.talretor.onyxcamera.autocapture;

import android.app.Activity;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.config.OnyxConfiguration;
import com.talretor.onyxcamera.tracking.FingerDetections;
import com.talretor.onyxcamera.ui.reticles.Reticle;

import timber.log.Timber;

public class FocusingState implements AutoCaptureState {
    private boolean isFocusing = false;
    private Activity mActivity;

    @Override
    public synchronized void nextPhase(AutoCaptureContext context, FingerDetections fingerDetections, Activity activity) {
        Timber.tag(getClass().getSimpleName()).i("Focusing STATE");
        // Kept in a field because the focus callback needs the activity's resources and runs only
        // when the focus result comes in.
        mActivity = activity;
        if (!isFocusing) {
            isFocusing = true;
            context.getCameraLayoutController().getReticle().onAutoCaptureStateChanged(Reticle.AutoCaptureStateEnum.FOCUSING);
            // setState called from this callback takes the context's lock, so it cannot interleave
            // with a frame being processed.
            context.getCameraLayoutController().setFocus(success -> {
                if (success) {
                    context.setState(new FocusedState());
                } else {
                    context.getCameraLayoutController().getReticle().onAutoCaptureStateChanged(Reticle.AutoCaptureStateEnum.AUTOFOCUS_FAILED);
                    context.sendErrorNotification(OnyxConfiguration.ErrorCallback.Error.AUTOFOCUS_FAILURE,
                            mActivity.getResources().getString(R.string.focusing_state_hardware_failed));
                    context.setState(new TrackingState());
                }
            });
        }
    }
}
