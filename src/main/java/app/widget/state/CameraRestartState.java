/*
 * Rebuilds the camera in place. Entering the state stops the preview, drops the frame callback and
 * releases the camera, then asks previewListener for a camera and calls surfaceChanged to restart
 * the preview. After that, every frame counted past five posts QRCameraChanged to the widget
 * graph.
 */
package app.widget.state;

import android.graphics.Canvas;

import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.CameraCaptureView;

public class CameraRestartState implements IWidgetState {
    @Override
    public void onEnterState(CameraCaptureView view, String previousStateName) {
        view.camera.stopPreview();
        view.camera.setPreviewCallback(null);
        view.camera.release();
        view.previewRunning = false;
        view.previewListener.requestCamera(true);
        view.surfaceChanged(view.surfaceHolder, 0, 0, 0);
    }

    @Override
    public void onNewFrame(CameraCaptureView view, byte[] frameData, android.hardware.Camera camera) {
        // Fires on every frame once cameraFrameCount exceeds 5, not just once.
        if (view.cameraFrameCount > 5) {
            view.widgetGraph.postMessage("QRCameraChanged");
        }
    }

    @Override
    public void onDraw(CameraCaptureView view, Canvas canvas) {
    }
}
