package app.widget.state;

import android.graphics.Canvas;

import com.zaldedor.fphiwidgetcore.WidgetExceptionType;
import com.zaldedor.fphiwidgetcore.WidgetLivenessMode;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.xMg;
import com.zaldedor.sdk.extractor.ExtractionOptions;
import com.zaldedor.sdk.extractor.ExtractorException;
import com.zaldedor.sdk.extractor.LivenessHeadMovement;

import java.util.Random;

/**
 * Picks the head movement the user must perform and resets extraction for a new attempt.
 */
public class RandomMovementState implements IWidgetState {
    private final Random random = new Random();
    private final LivenessHeadMovement[] movements = {LivenessHeadMovement.CenterUp, LivenessHeadMovement.CenterDown, LivenessHeadMovement.CenterLeft, LivenessHeadMovement.CenterRight};

    private LivenessHeadMovement pickRandomMovement() {
        int pos = this.random.nextInt(this.movements.length);
        return this.movements[pos];
    }

    @Override
    public void onEnterState(xMg view, String previousStateName) {
        view.pJC("StateChange", previousStateName);
        view.oTo.nNE();
        // Stream extraction is set up only before the first attempt, when no success or failure
        // has been counted yet.
        if (view.FRi + view.qZL == 0) {
            WidgetLivenessMode mode = view.fYJ;
            // Passive mode is replaced by LIVENESS_NONE for this stream.
            ExtractionOptions extractionOptions = view.MBh(mode == WidgetLivenessMode.LIVENESS_PASSIVE ? WidgetLivenessMode.LIVENESS_NONE : mode, view.lgD, view.getConfiguration().isTemplateRawOptimized(), view.XBV, false);
            try {
                view.oDg.stopStreamExtraction();
                view.oDg.initStreamExtractionSmart(extractionOptions);
            } catch (ExtractorException e) {
                view.MBh(WidgetExceptionType.UnexpectedCaptureError, e.getMessage());
            }
        }
        LivenessHeadMovement movement = pickRandomMovement();
        // These angles must match movementForAngle exactly: 0 up, 180 down, 270 left, 90 right.
        // The default -1 maps back to None.
        switch (movement) {
            case CenterUp:
                view.pLw = 0.0f;
                break;
            case CenterDown:
                view.pLw = 180.0f;
                break;
            case CenterLeft:
                view.pLw = 270.0f;
                break;
            case CenterRight:
                view.pLw = 90.0f;
                break;
            default:
                view.pLw = -1.0f;
                break;
        }
        // Capture and check states start extracting from index 0 again.
        view.wpf = 0;
    }

    @Override
    public void onNewFrame(xMg view, byte[] frameData, android.hardware.Camera camera) {
        view.ghX = System.currentTimeMillis();
    }

    @Override
    public void onDraw(xMg view, Canvas canvas) {
    }
}
