/*
 * Starts each liveness attempt. Entering resets view.statistics, picks one of four head movements
 * at random and stores it as an angle in view.livenessMoveDirection, which LivenessCheckState maps
 * back to a movement. Stream extraction is restarted only before the first attempt, and
 * livenessFrameIndex returns to 0 for the new capture.
 */
package app.widget.state;

import android.graphics.Canvas;

import com.zaldedor.fphiwidgetcore.WidgetExceptionType;
import com.zaldedor.fphiwidgetcore.WidgetLivenessMode;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.sdk.extractor.ExtractionOptions;
import com.zaldedor.sdk.extractor.ExtractorException;
import com.zaldedor.sdk.extractor.LivenessHeadMovement;

import java.util.Random;

public class RandomMovementState implements IWidgetState {
    private final Random random = new Random();
    private final LivenessHeadMovement[] movements = {LivenessHeadMovement.CenterUp, LivenessHeadMovement.CenterDown, LivenessHeadMovement.CenterLeft, LivenessHeadMovement.CenterRight};

    private LivenessHeadMovement pickRandomMovement() {
        int pos = this.random.nextInt(this.movements.length);
        return this.movements[pos];
    }

    @Override
    public void onEnterState(CameraCaptureView view, String previousStateName) {
        view.sendEvent("StateChange", previousStateName);
        view.statistics.reset();
        // The two counters sum to zero only before any attempt has been evaluated, so later
        // retries keep the running extraction stream.
        if (view.livenessSuccessCount + view.livenessFailCount == 0) {
            WidgetLivenessMode mode = view.livenessMode;
            // Passive liveness is built with LIVENESS_NONE; every other mode is passed through
            // unchanged.
            ExtractionOptions extractionOptions = view.buildExtractionOptions(mode == WidgetLivenessMode.LIVENESS_PASSIVE ? WidgetLivenessMode.LIVENESS_NONE : mode, view.userTags, view.getConfiguration().isTemplateRawOptimized(), view.previewSize, false);
            try {
                view.extractor.stopStreamExtraction();
                view.extractor.initStreamExtractionSmart(extractionOptions);
            } catch (ExtractorException e) {
                // On failure the error is set, but a movement is still picked below.
                view.setError(WidgetExceptionType.UnexpectedCaptureError, e.getMessage());
            }
        }
        LivenessHeadMovement movement = pickRandomMovement();
        switch (movement) {
            case CenterUp:
                view.livenessMoveDirection = 0.0f;
                break;
            case CenterDown:
                view.livenessMoveDirection = 180.0f;
                break;
            case CenterLeft:
                view.livenessMoveDirection = 270.0f;
                break;
            case CenterRight:
                view.livenessMoveDirection = 90.0f;
                break;
            default:
                // Taken only for a value outside the four listed movements; -1 is the value
                // movementForAngle maps to None.
                view.livenessMoveDirection = -1.0f;
                break;
        }
        // Pose values and frame extraction start again from slot 0 for the new attempt.
        view.livenessFrameIndex = 0;
    }

    @Override
    public void onNewFrame(CameraCaptureView view, byte[] frameData, android.hardware.Camera camera) {
        view.lastLivenessTime = System.currentTimeMillis();
    }

    @Override
    public void onDraw(CameraCaptureView view, Canvas canvas) {
    }
}
