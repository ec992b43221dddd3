package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.xMg;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class TimeoutState implements IWidgetState {

    @Override
    public void onEnterState(xMg widget, String prevStateName) {
        // Reports the change with the previous state's name before brightness and kvD are reset.
        widget.pJC("StateChange", prevStateName);
        widget.setBrightness(1.0f);
        widget.kvD = null;
    }

    @Override public void onNewFrame(xMg widget, byte[] data, Camera cameraInstance) {
        // Each frame checks JWa against 30.0f through MBh. Once that returns true, "Timeout" is
        // sent.
        if (widget.MBh(widget.JWa, 30.0f))
            widget.bzQ.pJC("Timeout");
    }

    @Override public void onDraw(xMg widget, Canvas canvas) {}
}
