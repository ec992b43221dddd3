/*
 * Handles the end of one liveness move. On entry it sends a success or fail event carrying the
 * diagnostic's text. It then compares that branch's counter with its limit and posts either a
 * finished message naming the outcome or a retry message to widgetGraph. The draw and frame
 * callbacks are empty, so the state acts only once per entry.
 */
package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.sdk.extractor.LivenessDiagnostic;

public class LivenessResultState implements IWidgetState {
    @Override public void onEnterState(CameraCaptureView widget, String stateName) {
        // Only LivenessDetected counts as success; every other diagnostic value takes the fail
        // branch.
        if (widget.livenessDiagnostic == LivenessDiagnostic.LivenessDetected) {
            widget.sendEvent("LivenessMoveSuccess", widget.livenessDiagnostic.toString());
            // On success, livenessSuccessCount equal to frameIndex finishes the move; on failure, livenessFailCount equal to attemptCount does.
            // Any other count sends "LivenessMoveRetry".
            if (widget.livenessSuccessCount == widget.frameIndex) {
                widget.widgetGraph.postMessage("LivenessMoveFinished//Success");
            } else {
                widget.widgetGraph.postMessage("LivenessMoveRetry");
            }
        }
        else {
            widget.sendEvent("LivenessMoveFail", widget.livenessDiagnostic.toString());
            if (widget.livenessFailCount == widget.attemptCount) {
                widget.widgetGraph.postMessage("LivenessMoveFinished//Failed");
            }
            else {
                widget.widgetGraph.postMessage("LivenessMoveRetry");
            }
        }
    }
    @Override public void onDraw(CameraCaptureView widget, Canvas canvas) {}
    @Override public void onNewFrame(CameraCaptureView widget, byte[] data, Camera cameraInstance) {}
}
