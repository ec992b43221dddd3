package com.zaldedor.fphiwidgetcore;

/**
 * What the capture view asks of its host Activity: end the capture, or open a camera.
 */
public interface WidgetPreviewListener {
    void onFinish();

    void requestCamera(boolean front);
}
