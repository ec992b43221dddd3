package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.xMg;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.sdk.extractor.LivenessDiagnostic;

public class LivenessResultState implements IWidgetState {
    /**
     * Every decision happens on entry. The frame and draw hooks do nothing, so this state is left
     * only through the event sent here.
     */
    @Override public void onEnterState(xMg widget, String stateName) {
        if (widget.xhq == LivenessDiagnostic.LivenessDetected) {
            widget.pJC("LivenessMoveSuccess", widget.xhq.toString());
            // On success, FRi equal to yCf finishes the move; on failure, qZL equal to OHS does.
            // Any other count sends "LivenessMoveRetry".
            if (widget.FRi == widget.yCf) {
                widget.bzQ.pJC("LivenessMoveFinished//Success");
            } else {
                widget.bzQ.pJC("LivenessMoveRetry");
            }
        }
        else {
            widget.pJC("LivenessMoveFail", widget.xhq.toString());
            if (widget.qZL == widget.OHS) {
                widget.bzQ.pJC("LivenessMoveFinished//Failed");
            }
            else {
                widget.bzQ.pJC("LivenessMoveRetry");
            }
        }
    }
    @Override public void onDraw(xMg widget, Canvas canvas) {}
    @Override public void onNewFrame(xMg widget, byte[] data, Camera cameraInstance) {}
}
