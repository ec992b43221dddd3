package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.ImageQualityAnalyzer;
import com.zaldedor.fphiwidgetcore.WidgetExceptionType;
import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class CameraInitState implements IWidgetState {

    @Override public void onEnterState(CameraCaptureView graphWidget, String previousState) {
        graphWidget.setBrightness(1.0f);

        // Resets results, bestResult and bestImage on every entry so nothing carries over from an earlier run.
        graphWidget.results.clear();
        graphWidget.bestResult = null;
        graphWidget.bestImage = null;

        // When previewSize is null, setError reports a HardwareError and the method returns early, so trackingState is
        // not rebuilt.
        if (graphWidget.previewSize == null) {
            graphWidget.setError(WidgetExceptionType.HardwareError, "Unable to obtain Camera resolution. Probably Camera.open failed somehow");
            return;
        }

        graphWidget.trackingState = new ImageQualityAnalyzer(graphWidget.previewSize.width, graphWidget.previewSize.height);
    }

    @Override public void onNewFrame(CameraCaptureView graphWidget, byte[] data, Camera cameraInstance) {
        // Frames are ignored until extractor is set. After that, every frame sends "Timer".
        if (graphWidget.extractor == null) {
            return;
        }
        graphWidget.widgetGraph.postMessage("Timer");
    }

    @Override public void onDraw(CameraCaptureView widgetView, Canvas canvas) {}
}
