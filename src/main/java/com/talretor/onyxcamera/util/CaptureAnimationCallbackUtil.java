/*
 * Shows or hides a loading spinner, an inner view plus an outer view that spins, according to the
 * configuration's showLoadingSpinner flag. The work is posted to the configured activity's UI
 * thread, and nothing happens when there is no activity. The runnable first makes sure the
 * fragment_container layout sits once in the activity's content frame. It then applies the flag
 * inside that frame while the frame is shown, and again inside parentConstraintLayout whenever a
 * mittLayout view exists.
 */
package com.talretor.onyxcamera.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.talretor.onyxcamera.R;
import com.talretor.onyxcamera.config.OnyxConfiguration;

public class CaptureAnimationCallbackUtil {

    public void runOnUiThread(OnyxConfiguration onyxConfiguration){

        // Read on the calling thread, so the posted runnable uses the flag as it was at call time.
        boolean showLoadingSpinner = onyxConfiguration.showLoadingSpinner();

        Activity activity = onyxConfiguration.getActivityForRunningConfiguredOnyx();
        if(activity != null) {

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    FrameLayout frameLayout = activity.findViewById(android.R.id.content);
                    View view = frameLayout;
                    // The tag keyed by the layout id holds the view last inflated. Inflation runs
                    // again only when the tag is missing or that view is no longer a child of the
                    // content frame, which keeps duplicate containers from stacking up.
                    Object added = frameLayout.getTag(R.layout.fragment_container);
                    if (!(added instanceof View) || ((View) added).getParent() != frameLayout) {
                        view = View.inflate(activity, R.layout.fragment_container, frameLayout);
                        frameLayout.setTag(R.layout.fragment_container,
                                frameLayout.getChildAt(frameLayout.getChildCount() - 1));
                    }
                    if (view.isShown()) {
                        setSpinner(view);
                    }


                    if (activity.findViewById(R.id.mittLayout) != null) {
                        View parentConstraintLayout = activity.findViewById(R.id.parentConstraintLayout);
                        setSpinner(parentConstraintLayout);
                    }
                }

                private void setSpinner(View view) {
                    View baseLayoutSpinnerInner = view.findViewById(R.id.base_layout_spinner_inner);
                    if(baseLayoutSpinnerInner != null){
                        if(showLoadingSpinner){
                            baseLayoutSpinnerInner.setVisibility(View.VISIBLE);
                        }else{
                            baseLayoutSpinnerInner.setVisibility(View.GONE);
                        }
                    }
                    View baseLayoutSpinnerOuter = view.findViewById(R.id.base_layout_spinner_outer);
                    if(baseLayoutSpinnerOuter != null) {
                        if (showLoadingSpinner) {
                            baseLayoutSpinnerOuter.setVisibility(View.VISIBLE);

                            Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate_infinite);
                            baseLayoutSpinnerOuter.startAnimation(rotate);

                        } else {
                            baseLayoutSpinnerOuter.setVisibility(View.GONE);
                            // Hiding also clears the animation so the rotation stops.
                            baseLayoutSpinnerOuter.clearAnimation();
                        }
                    }
                }
            });
        }
    }
}
