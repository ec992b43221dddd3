package app.widget.state;

import android.graphics.Canvas;

import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.CameraCaptureView;

public class TimerState implements IWidgetState {
    @Override
    public void onEnterState(CameraCaptureView view, String previousStateName) {
        // lastEventTime is copied from lastDrawTime on entry; the event then fires on each frame while lastFrameMillis is above
        // it.
        view.lastDetectionTime = -1L;
        view.lastEventTime = view.lastDrawTime;
    }

    @Override
    public void onNewFrame(CameraCaptureView view, byte[] frameData, android.hardware.Camera camera) {
        if (view.lastFrameMillis - view.lastEventTime > 0) {
            view.widgetGraph.postMessage("Timer");
        }
    }

    @Override
    public void onDraw(CameraCaptureView view, Canvas canvas) {
    }
}
