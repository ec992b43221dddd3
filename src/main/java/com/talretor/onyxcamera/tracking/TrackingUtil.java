package com.talretor.onyxcamera.tracking;

import com.talretor.onyx.Finger;
import com.talretor.onyx.FingerVector;
import com.talretor.onyx.core;
import com.talretor.onyxcamera.ui.util.Util;

import java.util.Map;
import java.util.stream.DoubleStream;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class TrackingUtil {

    public enum ResizeMode {
        IN_PLACE,
        COPY
    }

    /**
     * The YUV buffer must hold width * 1.5 * height bytes: 1280 x 720 needs 1280 x 1080 =
     * 1,382,400. On a null or wrongly sized frame, the returned Mat is allocated but never
     * written.
     */
    static public Mat createRgbMatFromYuvData(byte[] inputFrame, int frameHeight, int frameWidth,
                                              int colorConversionMode, Size previewSize) {
        // Create output storage (according to desired dimensions)
        final Mat rgbMat = new Mat(previewSize, CvType.CV_8UC3);
        final Mat yuvMat = Mat.zeros(frameHeight + (frameHeight / 2),
                frameWidth, CvType.CV_8UC1);
        if (inputFrame != null && inputFrame.length == yuvMat.total()) {
            yuvMat.put(0, 0, inputFrame);
            Imgproc.cvtColor(yuvMat, rgbMat, colorConversionMode);
        }
        yuvMat.release();
        return rgbMat;
    }

    /**
     * IN_PLACE writes into and returns the input. COPY returns a new Mat that the caller owns. A
     * Mat already at the target size is returned as-is in either mode.
     */
    static public Mat resizeMatToTargetSize(Mat inputImage, Size targetSize, ResizeMode resizeMode) {
        // Return input image if already target size
        if (inputImage.size().height == targetSize.height &&
                inputImage.size().width == targetSize.width) return inputImage;

        // Determine output image
        Mat outputImage =
                (resizeMode == ResizeMode.IN_PLACE) ? inputImage : new Mat();

        // Resize and return images
        Imgproc.resize(inputImage, outputImage, targetSize, 0, 0, Imgproc.INTER_CUBIC);
        return outputImage;
    }

    /**
     * Throws when the engine is null or invalid, so the worker skips the frame.
     */
    static public CaptureNetOutputs getCaptureNetOutputs(InferenceEngine captureNet, Mat image)
            throws Exception {
        final Mat maskInput = new Mat();
        Imgproc.resize(image, maskInput, Util.INFERENCE_SIZE, 0, 0, Imgproc.INTER_CUBIC);
        final CaptureNetOutputs captureNetOutputs;
        if (captureNet != null && captureNet.isValid()) {
            Map<String, Object> rawNetworkOutputs = captureNet.runInference(maskInput);

            captureNetOutputs = new CaptureNetOutputs(rawNetworkOutputs);
            return captureNetOutputs;
        } else {
            throw new Exception("CaptureNet is null or invalid.");
        }
    }

    /**
     * Mutates the mask and marker Mats held by captureNetOutputs. Callers see them at
     * PREVIEW_9x16_SIZE afterwards.
     */
    static public FingerVector getFingersFromCaptureNet(Mat image,
                                                        CaptureNetOutputs captureNetOutputs)
            throws Exception {
        // Resize mask to preview dimensions
        Mat maskOutput = captureNetOutputs.getMaskOutput();
        Imgproc.resize(maskOutput, maskOutput, Util.PREVIEW_9x16_SIZE, 0, 0);

        // Resize marker to preview dimensions
        Mat markerOutput = captureNetOutputs.getMarkerOutput();
        Imgproc.resize(markerOutput, markerOutput, Util.PREVIEW_9x16_SIZE, 0, 0);

        // Resize image to mask dimensions in order to find fingers
        final Mat previewImage = new Mat();
        Imgproc.resize(image, previewImage, maskOutput.size(), 0, 0, Imgproc.INTER_CUBIC);
        // Find fingers using mask and marker outputs
        final double maskThreshold = 0.9;
        FingerVector fingers = core.findFingers(previewImage,
                maskOutput, markerOutput, (float) maskThreshold);
        previewImage.release();

        return fingers;
    }

    /**
     * Scores line up with fingers by index. scaleFinger changes each Finger in the vector, so a
     * second call on the same vector scales twice. Crops that do not match the network input size
     * score 0.
     */
    static public double[] getFingerQualities(FingerVector fingers, float sizeScaleFactor,
                                              Mat image, InferenceEngine qualityNet) {
        final double[] fingerQualities = new double[fingers.size()]; // [0.0, 1.0]
        for (int i = 0; i < fingers.size(); i++) {
            // Scale fingers to processed preview frame dimensions
            Finger finger = fingers.get(i);
            finger.scaleFinger(sizeScaleFactor);

            // Clamp finger rectangle to image size limits
            Rect fingerRect = finger.getClampedRect(image.size());

            // TODO: Make using cropFingerprint optional
            // Crop the finger using the coordinates
            Mat fingerprint = Util.cropFingerprint(
                    new Mat(image, fingerRect),
                    new Size(qualityNet.getImageWidth(), qualityNet.getImageHeight()),
                    true
            );

            // Calculate the quality of the (normalized) fingerprint and append
            if ((int) fingerprint.size().width != qualityNet.getImageWidth() ||
                    (int) fingerprint.size().height != qualityNet.getImageHeight()) {
                // FIXME: We should do something smart when fingerprint is invalid
                // NOTE: Using a quality of 0 for now may be an acceptable hack
                // Results in discarding this fingerprint as being of not enough quality
                fingerQualities[i] = 0;
            } else {
                // Determine image quality
                Map<String, Object> qualityResult = qualityNet.runInference(fingerprint);
                fingerQualities[i] = (double) qualityResult.get("qualityOutput");
            }
        }
        return fingerQualities;
    }

    static public double getBestFingerQuality(double[] fingerQualities) {
        // An empty list gives 0.0, because average() and findFirst() would otherwise have no
        // value.
        if (fingerQualities.length == 0) return 0.0;

        // NOTE: When length is even, we trim (length / 2 - 1) on both sides and average the rest.
        // NOTE: When length is odd, we trim (length / 2) on both sides.
        DoubleStream doubleStream = DoubleStream.of(fingerQualities).sorted();
        // This is the median. Sorted [0.2, 0.4, 0.6, 0.8] skips 1 and averages 0.4 and 0.6 to give
        // 0.5. Five values skip 2 and take the third.
        if (fingerQualities.length % 2 == 0) {
            return doubleStream
                    .skip((fingerQualities.length / 2) - 1)
                    .limit(2)
                    .average()
                    .getAsDouble();
        } else {
            return doubleStream
                    .skip(fingerQualities.length / 2)
                    .findFirst()
                    .getAsDouble();
        }
    }
}
