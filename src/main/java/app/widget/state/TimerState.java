package app.widget.state;

import android.graphics.Canvas;

import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.xMg;

public class TimerState implements IWidgetState {
    @Override
    public void onEnterState(xMg view, String previousStateName) {
        // xBE is copied from bze on entry; the event then fires on each frame while YIN is above
        // it.
        view.Ghp = -1L;
        view.xBE = view.bze;
    }

    @Override
    public void onNewFrame(xMg view, byte[] frameData, android.hardware.Camera camera) {
        if (view.YIN - view.xBE > 0) {
            view.bzQ.pJC("Timer");
        }
    }

    @Override
    public void onDraw(xMg view, Canvas canvas) {
    }
}
