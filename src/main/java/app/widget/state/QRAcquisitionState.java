/*
 * Waits one second after entry, then posts "QRAdquisitionFinished" to the widget graph, comparing
 * each frame's lastFrameMillis with the entry time taken from the system clock.
 */
package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class QRAcquisitionState implements IWidgetState {
    @Override
    public void onEnterState(final CameraCaptureView widget, String previousState) {
        widget.lastCaptureTime = System.currentTimeMillis();
    }

    @Override
    public void onNewFrame(final CameraCaptureView widget, final byte[] imageData, Camera camera) {
        // The message is posted on every frame past 1000 ms, not just once.
        if (widget.lastFrameMillis - widget.lastCaptureTime > 1000) {
            widget.widgetGraph.postMessage("QRAdquisitionFinished");
        }
    }

    @Override
    public void onDraw(CameraCaptureView widget, Canvas canvas) {

    }
}
