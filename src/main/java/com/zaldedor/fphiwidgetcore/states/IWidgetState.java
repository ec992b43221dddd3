package com.zaldedor.fphiwidgetcore.states;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;

/**
 * Every callback receives the widget, so one state object holds no reference to a particular view.
 */
public interface IWidgetState{
    /**
     * Triggered when entering the state.
     * @param widget
     * @param permission
     */
    public void onEnterState(CameraCaptureView widget, String permission);

    /**
     * Triggered when you must draw something in the Canvas.
     * @param widget
     * @param canvas
     */
    public void onDraw(CameraCaptureView widget, Canvas canvas);

    /**
     * Triggered when new frame has been captured
     * @param widget
     * @param data
     * @param camera
     */
    public void onNewFrame(CameraCaptureView widget, byte[] data, Camera camera);
}
