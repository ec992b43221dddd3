package app.widget.state;

import android.graphics.Canvas;

import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.xMg;

public class CameraRestartState implements IWidgetState {
    @Override
    public void onEnterState(xMg view, String previousStateName) {
        view.tGF.stopPreview();
        // The preview callback is removed before release, so no frame reaches a released camera.
        view.tGF.setPreviewCallback(null);
        view.tGF.release();
        view.KUO = false;
        view.gGw.requestCamera(true);
        view.surfaceChanged(view.ABe, 0, 0, 0);
    }

    @Override
    public void onNewFrame(xMg view, byte[] frameData, android.hardware.Camera camera) {
        // Fires on every frame once Ttn exceeds 5, not just once.
        if (view.Ttn > 5) {
            view.bzQ.pJC("QRCameraChanged");
        }
    }

    @Override
    public void onDraw(xMg view, Canvas canvas) {
    }
}
