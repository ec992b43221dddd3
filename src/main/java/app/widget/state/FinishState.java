/*
 * Entering this state tears the capture down in one pass. It reports the state change with the
 * previous state's name, stops recording, and interrupts accessibility output when TalkBack is on.
 * It then resets brightness through setBrightness(-1.0f), lets the screen turn off again, ranks
 * the collected results, stops the video and closes the interaction phase. Unlike
 * TimeoutFinishState, it logs no tracking report and no execution token. Frame and draw callbacks
 * do nothing, so camera frames arriving afterwards are ignored.
 */
package app.widget.state;

import android.app.Activity;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.WindowManager;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.WidgetPreviewListener;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

/**
 * Final state of a completed capture: the same teardown as TimeoutFinishState, without the timeout
 * event, then notifies the preview listener.
 */
public class FinishState implements IWidgetState {
    @Override
    public void onEnterState(CameraCaptureView widget, String previousState) {
        widget.sendEvent("StateChange", previousState);

        widget.stopRecording();
        widget.released = true;
        if (widget.talkBackEnabled) {
            widget.interruptAccessibility();
        }

        widget.setBrightness(-1.0f);

        // The cast assumes the view's context is the Activity itself; a wrapped context would
        // throw ClassCastException here, before any result is ranked or the listener is told.
        Activity activity = (Activity) widget.getContext();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        widget.sortByFacialScore(widget.results);
        if (widget.bestResult == null) {
            widget.selectBestResult(widget.results);
        }

        widget.videoPlayer.stop();
        widget.videoSurface.release();

        widget.interactionRecorder.endPhase(System.currentTimeMillis());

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
