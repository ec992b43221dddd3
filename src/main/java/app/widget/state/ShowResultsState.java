/*
 * Prepares the results screen. It resets the touch state and, when the configuration shows results
 * after capture, picks the frame to display and turns its NV21 data into a rotated bitmap in
 * view.bestImage. Otherwise ShowFinished is posted at once.
 */
package app.widget.state;

import android.graphics.Canvas;

import com.zaldedor.fphiwidgetcore.ExtractParams;
import com.zaldedor.fphiwidgetcore.FPhiUtils;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.sdk.imaging.ImageFormat;

public class ShowResultsState implements IWidgetState {
    @Override
    public void onEnterState(CameraCaptureView view, String previousStateName) {
        view.interactionRecorder.setPhase("showResultsFace", System.currentTimeMillis());
        view.sendEventIfChanged("ScreenChange", "ShowResultsFace");
        // Reset before the configuration check, so they are cleared even when the screen is
        // skipped.
        view.resultsTouched = false;
        view.resultsTouchTime = -1L;
        if (!view.getConfiguration().getShowAfterCapture()) {
            view.widgetGraph.postMessage("ShowFinished");
            return;
        }

        // Result selection
        view.sortByFacialScore(view.results);
        // A result already chosen, such as the first liveness frame set by LivenessCheckState, is
        // kept; otherwise selection runs over the just-sorted results.
        if (view.bestResult == null) {
            view.selectBestResult(view.results);
        }

        // Image processing
        ExtractParams extractParams = view.bestResult;
        // If bestResult is still null here, bestImage is left unchanged.
        if (extractParams != null) {
            if (extractParams.getFormat() == ImageFormat.YUV_NV21) {
                view.bestImage = FPhiUtils.createBitmapFromYUV(extractParams.getExtractImageData(), extractParams.getWidth(), extractParams.getHeight());
            } else {
                throw new AssertionError("NOT IMPLEMENTED!!");
            }
            // Rotation is applied after conversion, using the same rotation the frame was
            // extracted with.
            view.bestImage = FPhiUtils.RotateImage(view.bestImage, extractParams.getExtractRotation());
        }


    }

    @Override
    public void onNewFrame(CameraCaptureView view, byte[] frameData, android.hardware.Camera camera) {
    }

    @Override
    public void onDraw(CameraCaptureView view, Canvas canvas) {
    }
}
