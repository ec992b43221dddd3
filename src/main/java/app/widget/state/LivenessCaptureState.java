/*
 * Collects liveness frames while the head moves and extracts them in the background. On entry it
 * clears the frame list and fills 30-slot pitch and yaw series with infinity, so unfilled slots
 * read as missing. Each accepted frame is stored as ExtractParams. If no extraction thread is
 * running, one thread extracts the next unprocessed frame and writes its pose into the series at
 * livenessFrameIndex. Once view.statistics reports it is satisfied and no extraction is running,
 * LivenessTimerFull is posted so the graph can move on.
 */
package app.widget.state;

import android.graphics.Canvas;
import android.util.Log;

import com.zaldedor.fphiwidgetcore.ExtractParams;
import com.zaldedor.fphiwidgetcore.states.IWidgetState;
import com.zaldedor.fphiwidgetcore.CameraCaptureView;
import com.zaldedor.sdk.extractor.ExtractionResult;
import com.zaldedor.sdk.imaging.ImageFormat;

import java.util.Arrays;

public class LivenessCaptureState implements IWidgetState {

    /**
     * Entry time of the state; each frame's timeSinceLast, and the timestamp stored in its
     * ExtractParams, are measured from it.
     */
    long lastFrameTime;


    @Override
    public void onEnterState(CameraCaptureView view, String previousStateName) {
        view.interactionRecorder.setPhase("livenessMovement", System.currentTimeMillis());
        view.sendEventIfChanged("ScreenChange", "CaptureFace");
        lastFrameTime = System.currentTimeMillis();
        // livenessExtracting marks a running extraction thread; it is reset so the first sampled frame starts
        // one.
        view.livenessExtracting = false;
        view.livenessFrames.clear();
        view.yawSeries = new float[30];
        view.pitchSeries = new float[30];
        // Infinity is the no-pose marker, and LivenessCheckState's smoothing, derivative and
        // counting skip non-finite slots.
        Arrays.fill(view.yawSeries, Float.POSITIVE_INFINITY);
        Arrays.fill(view.pitchSeries, Float.POSITIVE_INFINITY);
    }

    @Override
    public void onNewFrame(final CameraCaptureView view, byte[] frameData, android.hardware.Camera camera) {
        long ts = System.currentTimeMillis();
        long timeSinceLast = ts - lastFrameTime;
        // Updated on every frame, including frames that are not captured.
        view.lastLivenessTime = ts;


        // A negative elapsed time, such as after the system clock moves back, skips the frame
        // entirely.
        if (timeSinceLast >= 0) {

            if (!view.statistics.isSatisfied()) {
                // A frame is taken only once 250 ms have passed since lastFrameTime, which is set
                // only on entering the state, and only when view.statistics.tryAcceptFrame accepts the elapsed time.
                if (timeSinceLast >= 250 && view.statistics.tryAcceptFrame((int) (timeSinceLast))) {
                    ts = System.currentTimeMillis();
                    // The stored timestamp is the time since entry, e.g. 600 for a frame taken 600
                    // ms after entering, recorded with the current rotation and preview size.
                    view.livenessFrames.add(new ExtractParams(frameData, null, timeSinceLast, view.cameraRotation, view.previewSize.width, view.previewSize.height, ImageFormat.YUV_NV21));
                    long ts2 = System.currentTimeMillis();
                    Log.v("FPhiWidget", "Image " + view.livenessFrames.size() + " ADDED: t=" + timeSinceLast + "ms (" + (ts2 - ts) + "ms)");

                    // At most one extraction thread runs at a time, and each extracts only the
                    // frame at view.livenessFrameIndex. Extraction can therefore lag behind capture; the check
                    // state finishes the rest.
                    if (!view.livenessExtracting) {
                        view.livenessExtracting = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // The guard makes the thread do nothing when every stored
                                    // frame has already been extracted.
                                    if (view.livenessFrameIndex < view.livenessFrames.size()) {
                                        long oldTime = view.lastCheckTime;
                                        view.lastCheckTime = System.currentTimeMillis();
                                        // extractorRate becomes the gap in ms between the starts
                                        // of two successive extractions; lastCheckTime is shared
                                        // with LivenessCheckState, which keeps updating it.
                                        view.extractorRate = view.lastCheckTime - oldTime;
                                        ExtractParams params = view.livenessFrames.get(view.livenessFrameIndex);
                                        long ts1 = System.currentTimeMillis();
                                        ExtractionResult tempResult = view.extractor.extractNextSmart(params.getFormat(), params.getExtractImageData(), params.getWidth(), params.getHeight(), params.getExtractRotation());
                                        long ts2 = System.currentTimeMillis();

                                        // Store the head pose only when both angles are finite
                                        if (tempResult.getFaceAvailable()) {
                                            float roll = tempResult.getPitch();
                                            float yaw = tempResult.getYaw();
                                            if (Float.isFinite(roll) && Float.isFinite(yaw)) {
                                                view.pitchSeries[view.livenessFrameIndex] = roll;
                                                view.yawSeries[view.livenessFrameIndex] = yaw;
                                            }
                                        }

                                        // The result stays on the frame so that LivenessCheckState
                                        // can later copy the template from it.
                                        params.setExtractionResult(tempResult);
                                        if (view.getConfiguration().isLogImages()) {
                                            view.addResultIfBetter(view.results, params, 30);
                                        }
                                        Log.v("FPhiWidget", "Image " + (view.livenessFrameIndex + 1) + " PROCESSED (" + (ts2 - ts1) + "ms)");
                                        // Incremented only after the pose is written, so the pose
                                        // lands in the slot matching this frame's position in
                                        // livenessFrames.
                                        view.livenessFrameIndex++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A frame that throws is skipped rather than retried, and its
                                    // pose slots stay at infinity.
                                    view.livenessFrameIndex++;
                                }

                                // Cleared on both paths, so the next captured frame can start
                                // another thread.
                                view.livenessExtracting = false;

                            }
                        }).start();
                    }
                }
            } else {
                if (!view.livenessExtracting) {
                    // Posted on every frame while this holds, not only once.
                    view.widgetGraph.postMessage("LivenessTimerFull");
                }
            }
        }
    }

    @Override
    public void onDraw(CameraCaptureView view, Canvas canvas) {
    }
}
