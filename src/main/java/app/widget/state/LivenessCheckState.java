/*
 * Finishes liveness after capture. Entering starts a thread that extracts every frame not yet
 * processed, stores the head pose into view.pitchSeries and view.yawSeries, and then classifies
 * the movement. The series are smoothed twice, differentiated and reduced to their
 * largest-magnitude values. A peak that is too fast fails continuity; otherwise the peak pose is
 * matched to the nearest ideal pose and compared with the direction chosen by RandomMovementState.
 * The outcome updates the success or failure counters and the per-diagnostic counts in
 * scratchBuffer, and is posted as an event; on success the last frame's template is copied into
 * currentParams.
 */
package app.widget.state;

import android.graphics.Canvas;
import android.util.Log;

import com.zaldedor.fphiwidgetcore.FrameRateLimiter;
import com.zaldedor.fphiwidgetcore.ExtractParams;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.sdk.extractor.ExtractionResult;
import com.zaldedor.sdk.extractor.ExtractorException;
import com.zaldedor.sdk.extractor.LivenessDiagnostic;
import com.zaldedor.sdk.extractor.LivenessHeadMovement;
import com.zaldedor.sdk.imaging.ImagingException;

public class LivenessCheckState implements IWidgetState {
    /**
     * Because this is true, movementForAngle returns None for unknown angles instead of throwing.
     */
    private static final boolean assertionsDisabled = true;

    /**
     * Returns a weighted 1-2-1 moving average that treats non-finite values as gaps, leaving the
     * input array unchanged. For example, [1, 2, 4] becomes [1.33, 2.25, 3.33], and [1, Inf, 3]
     * gets its middle filled with 2. One-sample gaps are therefore bridged, while a slot with no
     * finite neighbour on either side keeps its original value, so two adjacent gaps stay
     * infinite.
     */
    private float[] smoothSeries(float[] seq) {
        if (seq.length < 2) return seq;
        float[] out = java.util.Arrays.copyOf(seq, seq.length);

        if (Float.isFinite(seq[0]) && Float.isFinite(seq[1])) {
            out[0] = (2 * seq[0] + seq[1]) / 3.0f;
        }

        // The endpoints are handled separately because each lacks one neighbour; every weighting
        // divides by the sum of its weights.
        for (int i = 1; i < seq.length - 1; i++) {
            float prev = seq[i - 1];
            float curr = seq[i];
            float next = seq[i + 1];

            boolean prevOk = Float.isFinite(prev);
            boolean currOk = Float.isFinite(curr);
            boolean nextOk = Float.isFinite(next);

            if (prevOk && currOk && nextOk) {
                out[i] = (prev + 2 * curr + next) / 4.0f;
            } else if (prevOk && nextOk) {
                out[i] = (prev + next) / 2.0f;
            } else if (prevOk && currOk) {
                out[i] = (prev + 2 * curr) / 3.0f;
            } else if (currOk && nextOk) {
                out[i] = (2 * curr + next) / 3.0f;
            }
        }

        if (Float.isFinite(seq[seq.length - 2]) && Float.isFinite(seq[seq.length - 1])) {
            out[seq.length - 1] = (seq[seq.length - 2] + 2 * seq[seq.length - 1]) / 3.0f;
        }
        return out;
    }

    /**
     * Counts finite entries; infinities and NaN are not counted.
     */
    private int countFinite(float[] arr) {
        int count = 0;
        for (float v : arr) {
            if (Float.isFinite(v)) count++;
        }
        return count;
    }

    @Override
    public void onEnterState(final CameraCaptureView view, final String previousStateName) {
        // Extraction and evaluation run off the calling thread, and the result reaches the graph
        // only through postMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // livenessCheckStopped is cleared on entry and polled every iteration, so setting it elsewhere
                    // stops the loop before the next frame.
                    view.livenessCheckStopped = false;

                    // Resumes at view.livenessFrameIndex, skipping frames the capture state already extracted.
                    // index and view.livenessFrameIndex advance together, so pose slots line up with livenessFrames
                    // positions.
                    for (int index = view.livenessFrameIndex; index < view.livenessFrames.size(); index++) {
                        // Returning here posts no event at all.
                        if (view.livenessCheckStopped) {
                            return;
                        }
                        // Same timing bookkeeping as the capture thread: extractorRate is the gap
                        // between the starts of consecutive extractions.
                        long oldTime = view.lastCheckTime;
                        view.lastCheckTime = System.currentTimeMillis();
                        view.extractorRate = view.lastCheckTime - oldTime;
                        ExtractParams params = view.livenessFrames.get(index);
                        long ts = System.currentTimeMillis();
                        ExtractionResult tempResult = view.extractor.extractNextSmart(params.getFormat(), params.getExtractImageData(), params.getWidth(), params.getHeight(), params.getExtractRotation());
                        long ts2 = System.currentTimeMillis();
                        // A frame without a face, or with a non-finite angle, leaves its slots at
                        // infinity, and the evaluation treats them as missing.
                        if (tempResult.getFaceAvailable()) {
                            float roll = tempResult.getPitch();
                            float yaw = tempResult.getYaw();

                            if (Float.isFinite(roll) && Float.isFinite(yaw)) {
                                view.pitchSeries[view.livenessFrameIndex] = roll;
                                view.yawSeries[view.livenessFrameIndex] = yaw;
                            }
                        }
                        // Each frame keeps its own result; the success path reads the template of
                        // the last frame.
                        params.setExtractionResult(tempResult);
                        if (view.getConfiguration().isLogImages()) {
                            view.addResultIfBetter(view.results, params, 30);
                        }
                        Log.v("FPhiWidget", "Image " + (view.livenessFrameIndex + 1) + " PROCESSED (" + (ts2 - ts) + "ms)");
                        // The pose writes above use the shared livenessFrameIndex rather than
                        // index, so it must advance on every pass of the loop.
                        view.livenessFrameIndex++;
                    }


                    // Read from the view: livenessMoveDirection is the angle set by
                    // RandomMovementState, and statistics supplies the frame rate.
                    view.livenessDiagnostic = evaluateMovement(view.livenessMoveDirection, view.pitchSeries, view.yawSeries, view.statistics, view.frontCamera);
                    int ordinal = view.livenessDiagnostic.ordinal();
                    // scratchBuffer counts how often each diagnostic ordinal has occurred;
                    // ordinals outside 0..49 are not counted.
                    if (ordinal >= 0 && ordinal < 50) {
                        view.scratchBuffer[ordinal] = view.scratchBuffer[ordinal] + 1;
                    }
                    LivenessDiagnostic diagnostic = view.livenessDiagnostic;
                    if (diagnostic == LivenessDiagnostic.LivenessDetected) {
                        view.livenessSuccessCount++;
                        view.livenessLastResult = true;

                        // The template comes from the last captured frame, while bestResult falls back to
                        // the first frame only if nothing set it earlier.
                        ExtractParams extractedParams = view.livenessFrames.get(view.livenessFrames.size() - 1);
                        // Requires the last frame to carry an extraction result, which the loop
                        // above sets on every frame it processes.
                        ExtractionResult extractionResult = extractedParams.getExtractionResult();
                        // Only the template fields are replaced; the rest of currentParams'
                        // extraction result stays as it was.
                        view.currentParams.getExtractionResult().setTemplate(extractionResult.getTemplate());
                        view.currentParams.getExtractionResult().setTemplateInfo(extractionResult.getTemplateInfo());
                        view.currentParams.getExtractionResult().setTemplateRaw(extractionResult.getTemplateRaw());

                        if (view.bestResult == null) {
                            view.bestResult = view.livenessFrames.get(0);
                        }

                        // Success returns early, so the failure counters below are left untouched.
                        view.widgetGraph.postMessage("LivenessMoveSuccessfulAttempt");
                        return;

                    }

                    // livenessFailCount counts failed attempts and livenessSuccessCount successful ones; RandomMovementState
                    // reads their sum.
                    view.livenessFailCount++;
                    view.livenessLastResult = false;
                    // With glassesDetected set, the reported diagnostic becomes UnsuccessGlasses, and both it
                    // and the evaluated diagnostic are counted.
                    if (view.glassesDetected) {
                        diagnostic = LivenessDiagnostic.UnsuccessGlasses;
                        if (diagnostic.ordinal() >= 0 && diagnostic.ordinal() < 50) {
                            view.scratchBuffer[diagnostic.ordinal()] += 1;
                        }
                    }
                    if (diagnostic == null) {
                        view.widgetGraph.postMessage("LivenessMoveUnhandledError//" + view.livenessFailCount);
                        return;
                    }

                    // The event text carries the diagnostic ordinal and its running count, e.g.
                    // "LivenessMoveUnsuccessfulAttempt//3,2". If widgetGraph.canTransition rejects it, the
                    // unhandled-error event with the failure count is raised instead.
                    String eventName = "LivenessMoveUnsuccessfulAttempt//" + diagnostic.ordinal() + "," + view.scratchBuffer[diagnostic.ordinal()];
                    if (!view.widgetGraph.canTransition(eventName, true)) {
                        view.widgetGraph.postMessage("LivenessMoveUnhandledError//" + view.livenessFailCount);
                        return;
                    } else {
                        view.widgetGraph.postMessage(eventName);
                        return;
                    }
                } catch (ExtractorException e) {
                    e.printStackTrace();
                    view.widgetGraph.postMessage("LivenessMoveUnhandledError//" + view.livenessFailCount);
                } catch (ImagingException e2) {
                    e2.printStackTrace();
                    view.widgetGraph.postMessage("LivenessMoveUnhandledError//" + view.livenessFailCount);
                }
            }
        }).start();
    }

    @Override
    public void onNewFrame(CameraCaptureView view, byte[] frameData, android.hardware.Camera camera) {
        // Only records that a frame arrived; frames are not processed while the check runs.
        view.lastLivenessTime = System.currentTimeMillis();
    }

    @Override
    public void onDraw(CameraCaptureView view, Canvas canvas) {
    }

    /**
     * Classifies the movement from the pitchSeries series (coordinates) and the yawSeries series (landmarks).
     * Checks run in order: too few detections, too fast, no movement, wrong direction.
     */
    private LivenessDiagnostic evaluateMovement(float moveDirection, float[] coordinates, float[] landmarks, FrameRateLimiter limiter, boolean isFrontCamera) {
        LivenessHeadMovement requiredPattern;
        // The indices line up with idealRoll and idealYaw. The rear list swaps the last two
        // entries, so a yaw near -25 means CenterLeft on the front camera and CenterRight on the
        // rear one.
        LivenessHeadMovement[] frontPatterns = {LivenessHeadMovement.None, LivenessHeadMovement.CenterUp, LivenessHeadMovement.CenterDown, LivenessHeadMovement.CenterLeft, LivenessHeadMovement.CenterRight};
        LivenessHeadMovement[] rearPatterns = {LivenessHeadMovement.None, LivenessHeadMovement.CenterUp, LivenessHeadMovement.CenterDown, LivenessHeadMovement.CenterRight, LivenessHeadMovement.CenterLeft};
        // Ideal peak pitch and yaw for each pattern, paired by index with the pattern lists.
        float[] idealRoll = {0.0f, -25.0f, 27.5f, 0.0f, 0.0f};
        float[] idealYaw = {0.0f, 0.0f, 0.0f, -25.0f, 25.0f};
        // Derivatives are scaled by this interval; with limiter.getFps() returning 4 it is 0.25.
        float frameInterval = 1.0f / limiter.getFps();
        LivenessHeadMovement[] detectionPatterns = isFrontCamera ? frontPatterns : rearPatterns;

        // Two passes of the same smoothing combine each sample with its neighbours' neighbours;
        // slots still infinite afterwards count as missing.
        float[] cleanCoords = smoothSeries(coordinates);
        float[] cleanLandmarks = smoothSeries(landmarks);
        cleanCoords = smoothSeries(cleanCoords);
        cleanLandmarks = smoothSeries(cleanLandmarks);

        // Only the pitchSeries-derived series is checked; it needs at least five finite samples.
        if (countFinite(cleanCoords) < 5) {
            // For example, thirty slots with only four finite pitch values after smoothing end
            // here, even if the yaw series is complete.
            return LivenessDiagnostic.UnsuccessInsufficientDetections;
        }

        // Differences are divided by frameInterval, so at 4 fps a step of 1 between adjacent
        // samples gives 4.
        float[] rollDerivatives = computeDerivative(cleanCoords, frameInterval);
        float[] yawDerivatives = computeDerivative(cleanLandmarks, frameInterval);
        // The peaks are signed: the value with the largest absolute size, e.g. -22 for [-22, 10].
        float maxRoll = largestMagnitude(cleanCoords);
        float maxYaw = largestMagnitude(cleanLandmarks);

        // The speed check uses the derivative of the axis with the larger peak; on a tie the yaw
        // derivative is used.
        float velocity = Math.abs(maxRoll) > Math.abs(maxYaw)
                ? largestMagnitude(rollDerivatives)
                : largestMagnitude(yawDerivatives);
        float effectiveFps = limiter.getFps();
        // With limiter.getFps() returning 4 the limit is 50. Neighbours 0 and 30 around a sample give
        // (30 - 0) / 0.5 = 60, which fails.
        float velocityLimit = effectiveFps * 12.5f;
        if (Math.abs(velocity) > velocityLimit) {
            return LivenessDiagnostic.UnsuccessContinuityFail;
        }

        // Nearest-pattern search by squared distance, where ties keep the earlier pattern. For
        // example, maxRoll -20 and maxYaw 3 score 409 for None, 34 for the second pattern and 884
        // or more for the rest, so CenterUp is chosen.
        float bestScore = Float.POSITIVE_INFINITY;
        int bestIdx = 0;
        for (int i = 0; i < detectionPatterns.length; i++) {
            float dr = maxRoll - idealRoll[i];
            float dy = maxYaw - idealYaw[i];
            float score = dr * dr + dy * dy;
            if (score < bestScore) {
                bestScore = score;
                bestIdx = i;
            }
        }
        requiredPattern = detectionPatterns[bestIdx];
        if (requiredPattern == LivenessHeadMovement.None) {
            return LivenessDiagnostic.UnsuccessNoMovement;
        } else if (requiredPattern != movementForAngle(moveDirection)) {
            return LivenessDiagnostic.UnsuccessWrongDirection;
        } else {
            return LivenessDiagnostic.LivenessDetected;
        }
    }

    /**
     * Inverts the angles RandomMovementState writes: 0 is up, 180 down, 270 left and 90 right. The
     * floats are compared exactly, and -1 or any other value gives None.
     */
    private LivenessHeadMovement movementForAngle(float moveDirection) {
        if (moveDirection == 0.0f) {
            return LivenessHeadMovement.CenterUp;
        } else if (moveDirection == 180.0f) {
            return LivenessHeadMovement.CenterDown;
        } else if (moveDirection == 270.0f) {
            return LivenessHeadMovement.CenterLeft;
        } else if (moveDirection == 90.0f) {
            return LivenessHeadMovement.CenterRight;
        } else if (moveDirection != -1.0f) {
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
            return LivenessHeadMovement.None;
        } else {
            return LivenessHeadMovement.None;
        }
    }

    /**
     * Finite-difference derivative with infinity for gaps. It uses the central difference (next -
     * prev) / (2 dx) wherever both neighbours are finite, even if the middle is missing, and a
     * one-sided difference otherwise. For example, with dx 0.25, [0, 5, 10] gives [20, 20, 20].
     */
    private float[] computeDerivative(float[] seq, float dx) {
        if (seq.length < 2) return seq;
        float[] out = new float[seq.length];
        // Slots without a usable pair stay infinite, so largestMagnitude ignores them.
        java.util.Arrays.fill(out, Float.POSITIVE_INFINITY);

        if (Float.isFinite(seq[0]) && Float.isFinite(seq[1])) {
            out[0] = (seq[1] - seq[0]) / dx;
        }
        for (int i = 1; i < seq.length - 1; i++) {
            float prev = seq[i - 1];
            float curr = seq[i];
            float next = seq[i + 1];
            boolean prevOk = Float.isFinite(prev);
            boolean currOk = Float.isFinite(curr);
            boolean nextOk = Float.isFinite(next);

            if (prevOk && nextOk) {
                out[i] = (next - prev) / (2.0f * dx);
            } else if (prevOk && currOk) {
                out[i] = (curr - prev) / dx;
            } else if (currOk && nextOk) {
                out[i] = (next - curr) / dx;
            }
        }
        if (Float.isFinite(seq[seq.length - 2]) && Float.isFinite(seq[seq.length - 1])) {
            out[seq.length - 1] = (seq[seq.length - 1] - seq[seq.length - 2]) / dx;
        }
        return out;
    }

    /**
     * Returns the signed finite value with the largest absolute size, or 0 when none is finite; on
     * equal magnitudes the first one wins.
     */
    private float largestMagnitude(float[] values) {
        float largest = 0.0f;
        for (int i = 0; i < values.length; i++) {
            if (Float.isFinite(values[i]) && Math.abs(values[i]) > Math.abs(largest)) {
                largest = values[i];
            }
        }
        return largest;
    }
}
