/*
 * Posts "Timer" to the widget graph on each frame whose lastFrameMillis is later than
 * lastLivenessTime; entry sets lastDetectionTime to -1 and copies lastDrawTime into lastEventTime.
 */
package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class LivenessTimerState implements IWidgetState {
    @Override
    public void onEnterState(final CameraCaptureView widget, String previousState) {
        widget.lastDetectionTime = -1;
        widget.lastEventTime = widget.lastDrawTime;
    }

    @Override
    public void onNewFrame(final CameraCaptureView widget, final byte[] imageData, Camera camera) {
        // The message repeats on every frame that meets the condition.
        if (widget.lastFrameMillis - widget.lastLivenessTime > 0) {
            widget.widgetGraph.postMessage("Timer");
        }
    }

    @Override
    public void onDraw(CameraCaptureView widget, Canvas canvas) {

    }
}
