/*
 * Shows the first tutorial screen: on entry it reports the state change, sets the recorder phase
 * to "tutorial" and sends a ScreenChange of "Tutorial1"; frames and drawing are ignored.
 */
package app.widget.state;

import android.graphics.Canvas;
import android.hardware.Camera;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;

public class Tutorial1State implements IWidgetState {
    @Override
    public void onEnterState(final CameraCaptureView widget, String previousState) {
        widget.sendEvent("StateChange", previousState);

        // Uses the interactionRecorder that StartState creates.
        widget.interactionRecorder.setPhase("tutorial", System.currentTimeMillis());
        widget.sendEventIfChanged("ScreenChange", "Tutorial1");
    }

    @Override
    public void onNewFrame(final CameraCaptureView widget, final byte[] imageData, Camera camera) {

    }

    @Override
    public void onDraw(CameraCaptureView widget, Canvas canvas) {

    }
}
