/*
 * Ends a session on timeout. It stops recording, sets brightness with -1.0f and lets the screen
 * turn off. It then picks a best result, logs the execution token, stops video playback and closes
 * the recorder phase before notifying the preview listener.
 */
package app.widget.state;

import android.app.Activity;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.Log;
import android.view.WindowManager;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.WidgetPreviewListener;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class TimeoutFinishState implements IWidgetState {
    @Override
    public void onEnterState(CameraCaptureView widget, String previousState) {
        widget.sendEvent("StateChange", previousState);

        widget.stopRecording();
        widget.released = true;
        if (widget.talkBackEnabled) {
            widget.interruptAccessibility();
        }

        widget.setBrightness(-1.0f);

        Activity activity = (Activity) widget.getContext();
        // Clears the keep-screen-on flag that StartState set.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Results are sorted by facial score first; selectBestResult runs only when no best result
        // has been chosen yet.
        widget.sortByFacialScore(widget.results);
        if (widget.bestResult == null) {
            widget.selectBestResult(widget.results);
        }

        // The tracking report goes into the logger before it is encoded, so the logged token
        // includes it.
        if (widget.trackingState != null) {
            String trackingString = widget.trackingState.getReport();
            widget.logger.appendLine(trackingString);
        }

        Log.i("FPhiWidget", "ExecutionToken: " + widget.logger.toBase64());

        widget.videoPlayer.stop();
        widget.videoSurface.release();

        widget.interactionRecorder.addTimeoutEvent(System.currentTimeMillis(), "");
        widget.interactionRecorder.endPhase(System.currentTimeMillis());

        // The listener is read into a local once, so the null check and the call use the same
        // listener.
        WidgetPreviewListener previewListener = widget.previewListener;
        if (previewListener != null) {
            previewListener.onFinish();
        }

    }

    @Override
    public void onNewFrame(final CameraCaptureView widget, final byte[] imageData, Camera camera) {

    }

    @Override
    public void onDraw(CameraCaptureView widget, Canvas canvas) {

    }
}
