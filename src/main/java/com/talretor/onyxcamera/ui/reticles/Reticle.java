/*
 * Defines what every capture reticle must provide: drawing onto a canvas, a scale, a left, right
 * or thumb orientation, an active region rectangle, a post-draw callback, and a reaction to
 * autofocus state changes.
 */
package com.talretor.onyxcamera.ui.reticles;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface Reticle {

    enum AutoCaptureStateEnum {IDLE, FOCUSING, FOCUSED, AUTOFOCUS_FAILED}

    enum Orientation {LEFT, RIGHT, THUMB_PORTRAIT}

    interface OnDrawCallback {
        void onPostDraw();
    }

    void onDrawReticle(Canvas canvas);

    void setReticleScale(float s);

    Orientation getOrientation();

    void setOrientation(Orientation orientation);

    RectF getActiveRegion();

    void setActiveRegion(RectF r);

    void setOnDrawCallback(OnDrawCallback onDrawCallback);

    void onAutoCaptureStateChanged(AutoCaptureStateEnum state);

}
