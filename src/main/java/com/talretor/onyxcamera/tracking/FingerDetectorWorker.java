/*
 * Runs fingerprint detection on camera preview frames on its own thread. executeFingerDetector
 * hands frames into a one-slot queue, and run takes each frame, converts it from YUV to RGB, then
 * crops, resizes and rotates it. It then runs the capture network to find fingers and the quality
 * network to score them. The median score is smoothed across frames and posted with the detections
 * to the output handler, and each frame's latency goes into the controller's metric input. quit
 * ends the loop by setting shouldStop and then waking the blocked take.
 */
package com.talretor.onyxcamera.tracking;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talretor.onyx.FingerVector;
import com.talretor.onyx.core;
import com.talretor.onyxcamera.graphql.OnyxSdkMetricInput;
import com.talretor.onyxcamera.ui.CameraLayoutController;
import com.talretor.onyxcamera.ui.util.Camera2Util;
import com.talretor.onyxcamera.ui.util.Util;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.core.Size;

import timber.log.Timber;

/**
 * FingerDetectorWorker
 * Finger detection worker thread
 */
public class FingerDetectorWorker implements Runnable {

    private static final String TAG = FingerDetectorWorker.class.getSimpleName();

    private static final double PERIODS = 2.0;
    /**
     * Smoothing weight for the moving average: 2 / (2 + 1) gives each new reading 2/3 of the
     * weight and the running value 1/3.
     */
    private static final double ALPHA = 2 / (PERIODS + 1);

    private final InferenceEngine captureNet;
    private final InferenceEngine qualityNet;
    private final CameraLayoutController cameraLayoutController;

    private final int orientation;
    private final Size previewSize;
    /**
     * Conversion code passed to createRgbMatFromYuvData; the constructor picks it by whether the
     * context is a Camera2 fragment.
     */
    private final int colorConversionMode;
    /**
     * Capacity is one, so at most one frame waits, and frames that arrive while it is full are
     * dropped rather than queued.
     */
    private final BlockingQueue<byte[]> workQueue = new ArrayBlockingQueue<>(1);

    private Handler outputHandler = null;

    private final AtomicBoolean shouldStop = new AtomicBoolean(false);
    private int cleanupCounter = 0;

    private double fingerQualityEMA = 0.0f;

    /**
     * Zero means unset, and run then falls back to previewSize for the YUV buffer dimensions.
     */
    private int largestPreviewHeight = 0;
    private int largestPreviewWidth = 0;

    public FingerDetectorWorker(CameraLayoutController cameraLayoutController, Size previewSize) {
        this.cameraLayoutController = cameraLayoutController;
        this.captureNet = cameraLayoutController.getCaptureNet();
        this.qualityNet = cameraLayoutController.getQualityNet();
        this.orientation = cameraLayoutController.getDisplayOrientation();
        this.previewSize = previewSize;

        // NOTE: Color conversion code depends on whether Camera1 or Camera2 is used
        this.colorConversionMode =
                Camera2Util.isCamera2Fragment(this.cameraLayoutController.getContext()) ?
                        100 :
                        92;
    }

    @Override
    public void run() {
        byte[] previewFrame;

        // core.initOnyx runs only when OpenCV loads, but the loop below starts either way.
        if (!OpenCVLoader.initDebug()) {
            Timber.d("Failed to load OpenCV libraries");
        } else {
            Timber.d("Loaded OpenCV successfully");
            core.initOnyx();
        }

        while (true) {
            final long startTime = System.nanoTime();

            // Wait to get the next item in the queue (blocking)
            previewFrame = null;
            try {
                // If interrupted, previewFrame stays null and createRgbMatFromYuvData skips
                // conversion, returning an unfilled Mat.
                previewFrame = workQueue.take();
            } catch (InterruptedException ignored) {
            }

            // Exit if quit was called (shouldStop set to true)
            if (getShouldStop().get()) {
                // Checked after take, so the placeholder frame from quit wakes the thread and ends
                // it.
                return;
            }

            // (1) Create a Mat from the preview frame data
            // NOTE: The Mat size is needed as (WIDTH x 1.5 * HEIGHT) because of how
            // the YUV data is laid out.

            int width = largestPreviewWidth;
            int height = largestPreviewHeight;

            // Width alone decides the fallback, so both dimensions come from previewSize whenever
            // width is zero.
            if (width == 0) {
                width = (int) previewSize.width;
                height = (int) previewSize.height;
            }
            // The YUV buffer has height * 1.5 rows, so the frame must hold exactly width * height
            // * 1.5 bytes to be converted; for 640x480 that is 460,800 bytes.
            Mat rgbMat = TrackingUtil.createRgbMatFromYuvData(previewFrame, height, width,
                    colorConversionMode, previewSize);

            // Crop to match 9x16 reticle region in screen coordinates
            rgbMat = Util.cropTo16x9(rgbMat);
            rgbMat = TrackingUtil.resizeMatToTargetSize(
                    rgbMat,
                    previewSize,
                    TrackingUtil.ResizeMode.IN_PLACE);
            rgbMat = Util.fastRotate(rgbMat, orientation);

            try {
                // Run neural inferences on the preview frame
                final CaptureNetOutputs captureNetOutputs =
                        TrackingUtil.getCaptureNetOutputs(captureNet, rgbMat);
                // This resizes the mask inside captureNetOutputs in place, so the scale factor
                // below divides the frame height by the resized mask height.
                final FingerVector fingers =
                        TrackingUtil.getFingersFromCaptureNet(rgbMat, captureNetOutputs);

                // Obtain finger qualities [0.0, 1.0]
                final float scaleFactor = (float) (rgbMat.size().height /
                        (float) captureNetOutputs.getMaskOutput().size().height);
                final double[] fingerQualities =
                        TrackingUtil.getFingerQualities(fingers, scaleFactor, rgbMat, qualityNet);

                // Send the captureNetOutputs and fingerQuality to the handler (via msg)
                final double rawQuality =
                        TrackingUtil.getBestFingerQuality(fingerQualities);
                // Starting from 0.0, two readings of 0.9 give 0.6 and then 0.8.
                fingerQualityEMA = (ALPHA * rawQuality) + ((1.0 - ALPHA) * fingerQualityEMA);
                // Without a handler the result is dropped, though the moving average still
                // updates.
                if (outputHandler != null) {
                    final Message detectionsMessage = outputHandler.obtainMessage();
                    // The raw frame and the largest preview dimensions, which may still be zero,
                    // travel with the detections.
                    final FingerDetections fingerDetections = new FingerDetections(
                            cameraLayoutController.getOnyxPreviewState().getOnyxConfig(),
                            captureNetOutputs,
                            fingers,
                            fingerQualityEMA,
                            previewFrame,
                            largestPreviewWidth,
                            largestPreviewHeight
                    );
                    detectionsMessage.obj = fingerDetections;
                    outputHandler.sendMessage(detectionsMessage);
                }
                Timber.i(Arrays.toString(fingerQualities));
                rgbMat.release();
            } catch (Exception e) {
                // A failed frame skips the garbage collection count and the latency metric below.
                e.printStackTrace();
                rgbMat.release();
                continue;
            }

            // Let the JVM helps us clean Mats occasionally at a cost of slight increase in RAM
            if (++cleanupCounter % 10 == 0) {
                // Runs on every tenth frame that got past inference.
                System.gc();
            }

            long endTime = System.nanoTime();
            // Converts nanoseconds to milliseconds: 45,000,000 ns gives 45.0.
            double previewFrameLatencyMillis = (endTime - startTime) / 1_000_000.0;
            Log.d(TAG, "FingerDetectorWorker previewFrameLatency = " + previewFrameLatencyMillis);
            // sending previewFrameLatency to setOnyxSdkMetricInputBuilder
            OnyxSdkMetricInput onyxSdkMetricInput =
                    cameraLayoutController.getOnyxSdkMetricInputBuilder();
            if (onyxSdkMetricInput == null) {
                onyxSdkMetricInput = new OnyxSdkMetricInput();
            }
            onyxSdkMetricInput.setPreviewFrameLatency((float) previewFrameLatencyMillis);
            // The setter stores what OnyxSdkMetricInputFactory builds from the config and this
            // input, not the input itself.
            cameraLayoutController.setOnyxSdkMetricInputBuilder(onyxSdkMetricInput);

        }
    }

    public void setOutputHandler(Handler outputHandler) {
        this.outputHandler = outputHandler;
    }

    /**
     * Null frames are dropped, and so are frames that arrive while one is already waiting.
     */
    public void executeFingerDetector(byte[] previewFrame) {
        if (workQueue.remainingCapacity() > 0 && previewFrame != null) {
            workQueue.offer(previewFrame);
        }
    }

    /**
     * The flag is set before the offer so run sees it once take returns; if a frame is already
     * waiting the offer fails, but that frame wakes take just as well.
     */
    public void quit() {
        getShouldStop().set(true);
        // Add empty frame to exit while loop in run()
        workQueue.offer(new byte[3]);
    }

    public void setLargestPreviewHeight(int largestPreviewHeight) {
        this.largestPreviewHeight = largestPreviewHeight;
    }

    public void setLargestPreviewWidth(int largestPreviewWidth) {
        this.largestPreviewWidth = largestPreviewWidth;
    }

    public AtomicBoolean getShouldStop() {
        return shouldStop;
    }
}
