/*
 * Drives face stabilization. On entry it resets the widget's capture fields, reads attempt counts
 * from configuration and sets the extractor up for stabilization. Each camera frame is then handed
 * to at most one background worker at a time. The worker runs the extractor, maps the face to
 * screen coordinates and checks it. It posts "FaceStabilized" to the graph once the extractor
 * reports status 1 or 17, and "StabilizationError" with the status and its count otherwise. The
 * busy flag limits workers to one, extracting stops new workers after success, and a Timeout
 * message ends the state when time runs out; all shared state lives on the widget and is touched
 * from both threads.
 */
package app.widget.state;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.fphiwidgetcore.ExtractParams;
import com.zaldedor.fphiwidgetcore.FrameRateLimiter;
import com.zaldedor.fphiwidgetcore.ImageQualityAnalyzer;
import com.zaldedor.fphiwidgetcore.WidgetLivenessMode;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.sdk.extractor.ExtractionOptions;
import com.zaldedor.sdk.extractor.ExtractionResult;
import com.zaldedor.sdk.extractor.ExtractorException;
import com.zaldedor.sdk.imaging.ImagingException;

public class FaceStabilizationState implements IWidgetState {

    /**
     * Entry time in milliseconds; onNewFrame measures the elapsed time and the timeout from it.
     */
    private long startTime;

    @Override
    public void onEnterState(final CameraCaptureView widget, String previousState) {
        widget.sendEvent("StateChange", previousState);

        // Both timers start now, and the status, extracting, stopped and best-result fields are
        // cleared so a re-entered state starts from scratch.
        widget.lastFaceTime = startTime = System.currentTimeMillis();
        widget.stabilizationStatus = 0;
        widget.extracting = false;
        widget.stopped = false;
        widget.expectedRegion = null;
        widget.bestResult = null;
        widget.bestImage = null;
        // A new limiter is created on each entry and configured with fixed values before it is
        // reset.
        widget.statistics = new FrameRateLimiter();
        widget.statistics.configure(1750, 8.0f);
        widget.statistics.reset();

        // Defaults to 1 and is replaced by the configured value when present; a non-numeric value
        // makes parseInt throw NumberFormatException here.
        widget.frameIndex = 1;
        String sframeCount = widget.getConfiguration().getParam("LivenessMoveSuccessfulAttempts");
        if (sframeCount != null) {
            widget.frameIndex = Integer.parseInt(sframeCount);
        }

        // Defaults to 2 and is overridden the same way as the value above.
        widget.attemptCount = 2;
        String sfailedattempts = widget.getConfiguration().getParam("LivenessMoveFailedAttempts");
        if (sfailedattempts != null) {
            widget.attemptCount = Integer.parseInt(sfailedattempts);
        }

        // Clearing results and busy lets the first frame start a worker.
        widget.results.clear();
        widget.busy = false;

        widget.initExtractor();
        // Passive mode is passed to the options as LIVENESS_NONE, and passive selection is given
        // separately by the final boolean; the extractor must be initialized and set up here
        // before onNewFrame calls nextLivenessHMCCStabilization.
        WidgetLivenessMode livenessMode = widget.livenessMode == WidgetLivenessMode.LIVENESS_PASSIVE ? WidgetLivenessMode.LIVENESS_NONE : widget.livenessMode;
        final ExtractionOptions extractionOptions = widget.buildExtractionOptions(livenessMode, widget.userTags, widget.getConfiguration().isTemplateRawOptimized(), widget.previewSize, widget.livenessMode == WidgetLivenessMode.LIVENESS_PASSIVE);
        widget.extractor.initLivenessHMCCStabilization(extractionOptions);

        widget.interactionRecorder.setPhase("stabilization", System.currentTimeMillis());
        widget.sendEventIfChanged("ScreenChange", "CaptureFace");
    }

    @Override
    public void onNewFrame(final CameraCaptureView widget, final byte[] imageData, Camera camera) {
        // Elapsed milliseconds since entry; a negative value, as when the system clock moves back,
        // skips the frame.
        final int waiting = (int)(System.currentTimeMillis() - startTime);
        if (waiting < 0) return;

        int maxTime;
        // With TalkBack on the limit is 60000 ms instead of 15000 ms.
        if (widget.talkBackEnabled) {
            maxTime = 60000;
        } else {
            maxTime = 15000;
        }
        // Seconds left, rounded: with a 15000 ms limit and 4300 ms waited, 10700 / 1000 = 10.7
        // rounds to 11.
        widget.displayTimeout = Math.round(((double)(maxTime - waiting)) / 1000);

        // Past the limit only Timeout is posted, and no worker starts.
        if (waiting > maxTime) {
            widget.widgetGraph.postMessage("Timeout");
            return;
        }

        // Recording starts on the first frame that finds a non-empty video filename configured.
        if (!widget.recording) {
            String videoFileName = widget.getConfiguration().getVideoFilename();
            if (videoFileName != null && !videoFileName.equals(""))
                widget.startRecording();
        }

        // busy is set here, on the frame thread, before the worker starts, so later frames are
        // dropped until the worker clears it; extracting stays true after stabilization, so no
        // further worker runs.
        if (!widget.busy && !widget.extracting) {
            widget.busy = true;
            new Thread(new Runnable() {
                public void run() {
                    // extractorRate is the time between this worker's start and the previous
                    // one's.
                    long oldCheckTime = widget.lastCheckTime;
                    widget.lastCheckTime = System.currentTimeMillis();
                    widget.extractorRate = widget.lastCheckTime - oldCheckTime;
                    // Tracking analyzes frames until it finishes; after that its score is folded
                    // into compatibilityScore as a running maximum, which the branch below reads.
                    if (!widget.trackingState.isFinished()) {
                        widget.trackingState.analyze(imageData);
                    } else {
                        widget.compatibilityScore = Math.max(widget.compatibilityScore, widget.trackingState.getScore());
                    }

                    try {
                        // Frame parameters are built with the elapsed time and camera rotation and
                        // shared on the widget as lastParams.
                        widget.lastParams = new ExtractParams(widget.getContext(), imageData, waiting, widget.cameraRotation, widget.previewSize.width, widget.previewSize.height);

                        // Only the extractor call is timed; elapsedTime is logged and recorded
                        // with each frame event.
                        long startTimestamp = System.currentTimeMillis();
                        ExtractionResult result = widget.extractor.nextLivenessHMCCStabilization(widget.lastParams.getFormat(), widget.lastParams.getExtractImageData(),
                                widget.lastParams.getWidth(), widget.lastParams.getHeight(), widget.lastParams.getExtractRotation(), waiting);
                        long endTimestamp = System.currentTimeMillis();
                        long elapsedTime = endTimestamp - startTimestamp;

                        widget.pendingCapture = true;

                        // A frame with no face, or one taken once compatibilityScore is high, is
                        // recorded as not captured and goes no further.
                        if (!result.getFaceAvailable() ||
                                ImageQualityAnalyzer.isHighScore(widget.compatibilityScore)) {
                            ImageQualityAnalyzer.isHighScore(widget.compatibilityScore);

                            widget.interactionRecorder.addFaceFrameEvent(startTimestamp, result, false, elapsedTime);

                            Log.v("FPhiWidget", "STABILIZING(NO_FACE)...(" + elapsedTime + "ms)");
                        } else {
                            // averageFrameTime holds only the latest extraction time.
                            widget.averageFrameTime = elapsedTime;

                            widget.facePitch = result.getPitch();
                            widget.faceYaw = result.getYaw();

                            if (widget.lastParams == null) {
                                widget.busy = false;

                                widget.interactionRecorder.addFaceFrameEvent(startTimestamp, result, false, elapsedTime);
                                return;
                            }
                            widget.lastParams.setExtractionResult(result);
                            widget.currentParams = widget.lastParams;

                            // The full frame rect is the reference: rotateRect gives the face in
                            // the rotated frame, kept as expectedRegion, and mapRectToScreen gives
                            // the screen coordinates used for faceBounds and the face center.
                            Rect rect = new Rect(0, 0, widget.lastParams.getWidth(), widget.lastParams.getHeight());
                            Rect rotatedFaceRect = widget.rotateRect(result.getFace(), rect, widget.lastParams.getExtractRotation());
                            Rect facePosition = widget.mapRectToScreen(result.getFace(), rect, widget.lastParams.getExtractRotation());

                            Rect cameraBounds = widget.drawer.getCameraBoundaries();
                            widget.updateFaceCenter(facePosition, cameraBounds);

                            widget.expectedRegion = rotatedFaceRect;
                            widget.faceBounds.set(facePosition);

                            // With face tracking on, every detected face is accepted; otherwise
                            // the drawer checks the face rect and both eye points against the
                            // frame size.
                            if (widget.faceTrackingEnabled) {
                                widget.pendingCapture = true;
                            } else {
                                Point lefteye = new Point(result.getLeftEye().x, result.getLeftEye().y);
                                Point rightEye = new Point(result.getRightEye().x, result.getRightEye().y);
                                widget.pendingCapture = widget.drawer.isValidExtractionResult(result.getFace(), lefteye, rightEye, widget.lastParams.getWidth(), widget.lastParams.getHeight());
                            }

                            // The event is recorded together with the accept decision, so each
                            // frame that has a face produces one event.
                            widget.interactionRecorder.addFaceFrameEvent(startTimestamp, result, widget.pendingCapture, elapsedTime);

                            if (widget.pendingCapture) {
                                // lastFaceTime advances only for accepted frames.
                                widget.lastFaceTime = System.currentTimeMillis();

                                // The debug eye distance is Euclidean: eyes at (100,200) and
                                // (160,208) give sqrt(60² + 8²) = 60.5, stored as 60. faceRect
                                // keeps its old value when the result has no face rect.
                                if (widget.debugEnabled) {
                                    if (widget.currentParams.getExtractionResult() != null) {
                                        float distance = (float) Math.sqrt(
                                                (widget.currentParams.getExtractionResult().getRightEye().x - widget.currentParams.getExtractionResult().getLeftEye().x)
                                                        * (widget.currentParams.getExtractionResult().getRightEye().x - widget.currentParams.getExtractionResult().getLeftEye().x) +
                                                        (widget.currentParams.getExtractionResult().getRightEye().y - widget.currentParams.getExtractionResult().getLeftEye().y)
                                                                * (widget.currentParams.getExtractionResult().getRightEye().y - widget.currentParams.getExtractionResult().getLeftEye().y)
                                        );

                                        widget.eyesDistance = (int) distance;

                                        Rect newRect = widget.currentParams.getExtractionResult().getFace();
                                        if (newRect != null) {
                                            widget.faceRect = newRect;
                                        }

                                        widget.leftEye = widget.mapPointToScreen(widget.currentParams.getExtractionResult().getLeftEye(), rect, widget.currentParams.getExtractRotation());
                                        widget.rightEye = widget.mapPointToScreen(widget.currentParams.getExtractionResult().getRightEye(), rect, widget.currentParams.getExtractRotation());
                                    }
                                }

                                Log.v("FPhiWidget", "STABILIZING...(" + elapsedTime + "ms)");

                                // extractionCount keeps the previous status, so the error event
                                // below fires only when the status changes.
                                widget.extractionCount = widget.stabilizationStatus;
                                widget.stabilizationStatus = result.getFaceStabilizedStatus();

                                // statuses 9 and 10 are exchanged
                                if (widget.stabilizationStatus == 9) {
                                    widget.stabilizationStatus = 10;
                                } else if (widget.stabilizationStatus == 10) {
                                    widget.stabilizationStatus = 9;
                                }

                                // Per-status counts are kept only in that state, and only for
                                // statuses 0 to 49, which fit the 50 entries that StartState
                                // zeroes.
                                if (widget.currentState.equals("UCLivenessMoveStabilizing")) {
                                    if (widget.stabilizationStatus >= 0 && widget.stabilizationStatus < 50) {
                                        widget.resultIndices[widget.stabilizationStatus]++;
                                    }
                                }

                                // statuses 1 and 17 mean the face is stabilized
                                if (widget.stabilizationStatus == 1 ||
                                        widget.stabilizationStatus == 17) {
                                    // With image logging on, the stabilized frame goes to results
                                    // with its time set to 0.
                                    if (widget.getConfiguration().isLogImages()) {
                                        widget.lastParams.setTime(0L);
                                        widget.addResultIfBetter(widget.results, widget.lastParams, 30);
                                    }

                                    // extracting stops further workers from starting; status 17
                                    // also sets stopped.
                                    widget.extracting = true;
                                    if (widget.stabilizationStatus == 17) {
                                        widget.stopped = true;
                                    }

                                    // Passive mode is reported as NONE, matching the options built
                                    // on entry.
                                    WidgetLivenessMode detectedMode = widget.livenessMode;
                                    if (widget.livenessMode == WidgetLivenessMode.LIVENESS_PASSIVE)
                                        detectedMode = WidgetLivenessMode.LIVENESS_NONE;

                                    widget.widgetGraph.postMessage("FaceStabilized//EM1,LM" + detectedMode.getValue());
                                } else {
                                    // The listed statuses raise a StabilizationError event once
                                    // per change; any other non-stabilized status is only posted
                                    // to the graph.
                                    if (widget.extractionCount != widget.stabilizationStatus) {
                                        switch (widget.stabilizationStatus) {
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 19:
                                                widget.sendEvent("StabilizationError", widget.describeStabilizationStatus(widget.stabilizationStatus));
                                                break;
                                        }
                                    }

                                    // Posted on every accepted frame that is not stabilized, with
                                    // the status and its count so far.
                                    widget.widgetGraph.postMessage("StabilizationError//" + widget.stabilizationStatus + "," + widget.resultIndices[widget.stabilizationStatus]);
                                }
                            } else {
                                // A frame whose face fails the check is only logged.
                                Log.v("FPhiWidget", "STABILIZING(OUT_OF_BOUNDS)...(" + elapsedTime + "ms)");
                            }


                        }
                    } catch (ExtractorException e) {
                        // Extraction and imaging failures are printed and the frame is dropped;
                        // busy is still cleared below.
                        e.printStackTrace();
                    } catch (ImagingException e) {
                        e.printStackTrace();
                    }

                    // Clearing busy lets the next frame start a worker.
                    widget.busy = false;
                }
            }).start();
        }

    }

    /**
     * Nothing is drawn in this state.
     */
    @Override
    public void onDraw(CameraCaptureView widget, Canvas canvas) {

    }

}
