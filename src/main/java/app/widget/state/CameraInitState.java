package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.QQN;
import com.zaldedor.fphiwidgetcore.WidgetExceptionType;
import com.zaldedor.fphiwidgetcore.xMg;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class CameraInitState implements IWidgetState {

    @Override public void onEnterState(xMg graphWidget, String previousState) {
        graphWidget.setBrightness(1.0f);

        // Resets HjX, AYd and ScH on every entry so nothing carries over from an earlier run.
        graphWidget.HjX.clear();
        graphWidget.AYd = null;
        graphWidget.ScH = null;

        // When XBV is null, MBh reports a HardwareError and the method returns early, so CGk is
        // not rebuilt.
        if (graphWidget.XBV == null) {
            graphWidget.MBh(WidgetExceptionType.HardwareError, "Unable to obtain Camera resolution. Probably Camera.open failed somehow");
            return;
        }

        graphWidget.CGk = new QQN(graphWidget.XBV.width, graphWidget.XBV.height);
    }

    @Override public void onNewFrame(xMg graphWidget, byte[] data, Camera cameraInstance) {
        // Frames are ignored until oDg is set. After that, every frame sends "Timer".
        if (graphWidget.oDg == null) {
            return;
        }
        graphWidget.bzQ.pJC("Timer");
    }

    @Override public void onDraw(xMg widgetView, Canvas canvas) {}
}
