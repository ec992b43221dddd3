package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class TimeoutState implements IWidgetState {

    @Override
    public void onEnterState(CameraCaptureView widget, String prevStateName) {
        // Reports the change with the previous state's name before brightness and expectedRegion are reset.
        widget.sendEvent("StateChange", prevStateName);
        widget.setBrightness(1.0f);
        widget.expectedRegion = null;
    }

    @Override public void onNewFrame(CameraCaptureView widget, byte[] data, Camera cameraInstance) {
        // Each frame checks stateStartTime against 30.0f through isTimeout. Once that returns true, "Timeout" is
        // sent.
        if (widget.isTimeout(widget.stateStartTime, 30.0f))
            widget.widgetGraph.postMessage("Timeout");
    }

    @Override public void onDraw(CameraCaptureView widget, Canvas canvas) {}
}
