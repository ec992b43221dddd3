package app.widget.state;

import android.graphics.Canvas;

import com.zaldedor.fphiwidgetcore.ExtractParams;
import com.zaldedor.fphiwidgetcore.FPhiUtils;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.xMg;
import com.zaldedor.sdk.imaging.ImageFormat;

/**
 * Entry state for the result screen; it turns the chosen frame into a rotated bitmap.
 */
public class ShowResultsState implements IWidgetState {
    @Override
    public void onEnterState(xMg view, String previousStateName) {
        view.FSO.MBh("showResultsFace", System.currentTimeMillis());
        view.nNE("ScreenChange", "ShowResultsFace");
        view.mhR = false;
        view.Fyh = -1L;
        // With showing disabled, the finish event fires at once and no bitmap is built.
        if (!view.getConfiguration().getShowAfterCapture()) {
            view.bzQ.pJC("ShowFinished");
            return;
        }

        // Result selection
        view.nNE(view.HjX);
        if (view.AYd == null) {
            view.MBh(view.HjX);
        }

        // Image processing
        ExtractParams extractParams = view.AYd;
        // If AYd is still null here, ScH is left unchanged.
        if (extractParams != null) {
            if (extractParams.getFormat() == ImageFormat.YUV_NV21) {
                view.ScH = FPhiUtils.createBitmapFromYUV(extractParams.getExtractImageData(), extractParams.getWidth(), extractParams.getHeight());
            } else {
                throw new AssertionError("NOT IMPLEMENTED!!");
            }
            // Rotation uses the same angle the extractor received.
            view.ScH = FPhiUtils.RotateImage(view.ScH, extractParams.getExtractRotation());
        }


    }

    @Override
    public void onNewFrame(xMg view, byte[] frameData, android.hardware.Camera camera) {
    }

    @Override
    public void onDraw(xMg view, Canvas canvas) {
    }
}
